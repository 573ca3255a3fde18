/*
 * Adapts the presenter's onImageClick into an (ImageModel) -> Unit callback for header images.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import app.presentation.ImageModel
import app.hilt.ActivityComponent as RestaurantDetailPresenter

/**
 * Header image lambda.
 *
 * @property presenter Target activity presenter.
 */
private class HeaderImageClick(private val presenter: RestaurantDetailPresenter) : Function1<ImageModel, Unit> {
    override fun invoke(imageUrl: ImageModel) {
        // The ImageModel that was received is passed through unchanged.
        presenter.onImageClick(imageUrl)
    }
}
