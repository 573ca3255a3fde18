/*
 * Matches a path containing any fragment from RestaurantPaths. It then takes the id from the final
 * path segment, keeping only the text after its last '-', and returns null when there are no
 * segments.
 */
package app.deeplink;

public final class RestaurantRule implements DeepLinkRule {
    public static final RestaurantRule INSTANCE = new RestaurantRule();

    @Override
    public final boolean matches(DeepLinkRequest request) {
        // The check is contains, not startsWith, so each fragment may appear anywhere in the path;
        // the loop returns true at the first hit.
        for (String prefix : RestaurantPaths.paths) {
            if (request.path.contains(prefix)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final DeepLinkTarget parse(DeepLinkRequest request) {
        String segment = kotlin.collections.CollectionsKt.lastOrNull(request.segments);
        if (segment != null) {
            // The segment is a slug whose parts are separated by '-'.
            String id = (String) kotlin.collections.CollectionsKt.lastOrNull(kotlin.text.StringsKt.split(segment, new String[]{"-"}, false, 0));
            if (id != null) {
                return new DeepLinkTarget.RestaurantTarget(id);
            }
        }
        return null;
    }
}
