/*
 * Matches paths that contain "/es/ugc/rutas/" and uses the last path segment as the route id.
 */
package app.deeplink;

public final class RouteRule implements DeepLinkRule {
    public static final RouteRule INSTANCE = new RouteRule();

    @Override
    public final boolean matches(DeepLinkRequest request) {
        return request.path.contains("/es/ugc/rutas/");
    }

    @Override
    public final DeepLinkTarget parse(DeepLinkRequest request) {
        // For the segments [es, ugc, rutas, abc] the id is "abc"; an empty list gives null.
        String segment = kotlin.collections.CollectionsKt.lastOrNull(request.segments);
        return segment == null ? null : new DeepLinkTarget.RouteTarget(segment);
    }
}
