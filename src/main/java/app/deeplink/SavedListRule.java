/*
 * Matches paths that contain "/es/ugc/listas/" and uses the last path segment, unchanged, as the
 * saved list id.
 */
package app.deeplink;

public final class SavedListRule implements DeepLinkRule {
    public static final SavedListRule INSTANCE = new SavedListRule();

    @Override
    public final boolean matches(DeepLinkRequest request) {
        return request.path.contains("/es/ugc/listas/");
    }

    @Override
    public final DeepLinkTarget parse(DeepLinkRequest request) {
        // The segment is used as is, without the '-' splitting the restaurant rule does.
        String segment = kotlin.collections.CollectionsKt.lastOrNull(request.segments);
        return segment == null ? null : new DeepLinkTarget.SavedListTarget(segment);
    }
}
