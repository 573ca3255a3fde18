/*
 * Returns a composable lambda that draws Header with this section and state when invoked in
 * composition.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import restaurant.detail.RestaurantDetailSection
import app.hilt.ActivityComponent

internal fun HeaderRecompose(
    header: RestaurantDetailSection.HeaderSection,
    state: ActivityComponent,
): @Composable () -> Unit = {
    Header(header, state)
}
