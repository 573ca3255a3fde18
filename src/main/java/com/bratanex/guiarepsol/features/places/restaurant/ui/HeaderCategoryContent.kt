/*
 * Returns a composable lambda that renders HeaderCategory for the given category once invoked in
 * composition.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import restaurant.detail.RestaurantDetailCategoryPresentation

internal fun HeaderCategoryContent(
    category: RestaurantDetailCategoryPresentation,
): @Composable () -> Unit = {
    HeaderCategory(category)
}
