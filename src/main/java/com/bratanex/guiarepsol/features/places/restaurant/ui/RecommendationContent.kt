/*
 * Stores a recommendation section and renders it with Recommendation each time the composable
 * lambda is invoked.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import restaurant.detail.RestaurantDetailSection

internal class RecommendationContent(
    private val recommendation: RestaurantDetailSection.RecommendationSection
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Recommendation(recommendation = recommendation)
    }
}
