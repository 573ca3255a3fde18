/*
 * A sealed set of screen actions: the singleton objects carry no data, while three classes carry
 * the chosen filter, post or promo model.
 */
package com.bratanex.guiarepsol.features.discover.main.presentation

import discover.DiscoverFilterPresentation
import discover.DiscoverPostPresentation
import discover.DiscoverPromoPresentation

/**
 * Because the interface is sealed, an exhaustive when over it stops compiling until a newly added
 * action is handled.
 */
sealed interface DiscoverAction {

    object LoadMoreAction : DiscoverAction
    object RetryAction : DiscoverAction

    /**
     * These are plain classes rather than data classes, so two instances with the same payload are
     * still not equal.
     */
    class FilterSelectedAction(val filter: DiscoverFilterPresentation) : DiscoverAction
    class PostSelectedAction(val post: DiscoverPostPresentation) : DiscoverAction
    class PromoSelectedAction(val promo: DiscoverPromoPresentation) : DiscoverAction

    object RefreshAction : DiscoverAction
    object ClearFiltersAction : DiscoverAction
    object OpenMapAction : DiscoverAction
    object ScrollToTopAction : DiscoverAction

    object ToggleFavoriteAction : DiscoverAction

    object DismissAction : DiscoverAction
}
