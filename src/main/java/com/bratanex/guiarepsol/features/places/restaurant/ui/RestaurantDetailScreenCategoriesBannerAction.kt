/*
 * A no-argument callback that calls viewModel.onCategoriesBannerClick each time it is invoked.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import app.hilt.ActivityComponent as RestaurantDetailViewModel

private class RestaurantDetailScreenCategoriesBannerAction(
    private val viewModel: RestaurantDetailViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.onCategoriesBannerClick()
    }
}
