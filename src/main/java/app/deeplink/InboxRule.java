/*
 * Matches any path that contains "/inbox" anywhere and takes the id from the id query parameter.
 * When that parameter is missing, parse returns null.
 */
package app.deeplink;

public final class InboxRule implements DeepLinkRule {
    public static final InboxRule INSTANCE = new InboxRule();

    @Override
    public final boolean matches(DeepLinkRequest request) {
        return request.path.contains("/inbox");
    }

    @Override
    public final DeepLinkTarget parse(DeepLinkRequest request) {
        String id = request.params.get("id");
        return id == null ? null : new DeepLinkTarget.InboxTarget(id);
    }
}
