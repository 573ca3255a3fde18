/*
 * Defines the destinations a link can resolve to. Each nested class wraps one string id: a rule's
 * parse creates it, and the handler that accepts it finds it with an instanceof check.
 */
package app.deeplink;

import androidx.compose.runtime.internal.StabilityInferred;

public interface DeepLinkTarget {
    /**
     * The id is the last path segment, taken as is.
     */
    @StabilityInferred(parameters = 0)
    final class PromotionTarget implements DeepLinkTarget {
        public final String id;

        public PromotionTarget(String id) {
            this.id = id;
        }
    }

    /**
     * The id is the last '-'-separated part of the last path segment, so "bar-plaza-42" gives
     * "42".
     */
    @StabilityInferred(parameters = 0)
    final class RestaurantTarget implements DeepLinkTarget {
        public final String id;

        public RestaurantTarget(String id) {
            this.id = id;
        }
    }

    @StabilityInferred(parameters = 0)
    final class RouteTarget implements DeepLinkTarget {
        public final String id;

        public RouteTarget(String id) {
            this.id = id;
        }
    }

    @StabilityInferred(parameters = 0)
    final class SavedListTarget implements DeepLinkTarget {
        public final String id;

        public SavedListTarget(String id) {
            this.id = id;
        }
    }

    /**
     * The id comes from the id query parameter, not from the path.
     */
    @StabilityInferred(parameters = 0)
    final class InboxTarget implements DeepLinkTarget {
        public final String id;

        public InboxTarget(String id) {
            this.id = id;
        }
    }

    /**
     * The id holds the value of the pwrt query parameter, not a path segment.
     */
    @StabilityInferred(parameters = 0)
    final class RecoverAccountTarget implements DeepLinkTarget {
        public final String id;

        public RecoverAccountTarget(String id) {
            this.id = id;
        }
    }
}
