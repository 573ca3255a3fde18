/*
 * Matches paths that contain "/es/promociones/" and uses the last path segment as the promotion
 * id.
 */
package app.deeplink;

public final class PromotionRule implements DeepLinkRule {
    public static final PromotionRule INSTANCE = new PromotionRule();

    @Override
    public final boolean matches(DeepLinkRequest request) {
        return request.path.contains("/es/promociones/");
    }

    @Override
    public final DeepLinkTarget parse(DeepLinkRequest request) {
        // lastOrNull is null only when the segment list is empty; the segments [es, promociones,
        // summer] yield the id "summer".
        String segment = kotlin.collections.CollectionsKt.lastOrNull(request.segments);
        return segment == null ? null : new DeepLinkTarget.PromotionTarget(segment);
    }
}
