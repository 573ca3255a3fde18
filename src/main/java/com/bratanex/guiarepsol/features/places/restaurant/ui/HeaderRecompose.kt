package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import restaurant.detail.RestaurantDetailSection
import state.RestaurantDetailState

/**
 * Wraps Header as composable content. The header and state are captured when this is called.
 */
internal fun HeaderRecompose(
    header: RestaurantDetailSection.HeaderSection,
    state: RestaurantDetailState,
): @Composable () -> Unit = {
    Header(header, state)
}
