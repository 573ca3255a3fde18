/*
 * Binds a related-news section and the viewModel into a no-argument composable that passes both to
 * RelatedNews each time it is invoked.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import restaurant.detail.RestaurantDetailSection
import app.hilt.ActivityComponent as RestaurantDetailViewModel

internal class RelatedNewsContent(
    private val relatedNews: RestaurantDetailSection.RelatedNewsSection,
    private val viewModel: RestaurantDetailViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RelatedNews(
            relatedNews = relatedNews,
            viewModel = viewModel
        )
    }
}
