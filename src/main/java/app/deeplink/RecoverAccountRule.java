/*
 * Matches paths that contain "/recuperar-cuenta" and reads the pwrt query parameter as the
 * target's id.
 */
package app.deeplink;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class RecoverAccountRule implements DeepLinkRule {
    public static final RecoverAccountRule INSTANCE = new RecoverAccountRule();

    @Override
    public final boolean matches(DeepLinkRequest request) {
        return request.path.contains("/recuperar-cuenta");
    }

    @Override
    public final DeepLinkTarget parse(DeepLinkRequest request) {
        // Only the query parameter counts here: a matching path without pwrt parses to null,
        // whatever its segments are.
        String token = request.params.get("pwrt");
        return token == null ? null : new DeepLinkTarget.RecoverAccountTarget(token);
    }
}
