/*
 * Holds the fixed, ordered list of the six link rules as a single static field.
 */
package app.deeplink;

import androidx.compose.runtime.internal.StabilityInferred;

import app.interop.ListsKt;

import java.util.List;

@StabilityInferred(parameters = 0)
public final class DeepLinkRules {

    /**
     * Any scan that stops at the first matching rule tries account recovery first, then
     * restaurant, route, saved list, promotion and inbox, in this order.
     */
    public static final List<DeepLinkRule<?>> rules = ListsKt.listOf(new DeepLinkRule<?>[]{
            RecoverAccountRule.INSTANCE,
            RestaurantRule.INSTANCE,
            RouteRule.INSTANCE,
            SavedListRule.INSTANCE,
            PromotionRule.INSTANCE,
            InboxRule.INSTANCE
    });
}
