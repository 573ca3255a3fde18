/*
 * Holds an Address section and a presenter, so Address can be drawn later through a no-argument
 * composable call.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import app.hilt.ActivityComponent as RestaurantDetailPresenter
import restaurant.detail.RestaurantDetailSection

/**
 * Address lambda.
 *
 * @property addressInfo Address info.
 * @property presenter Targeted presenter.
 */
private class AddressLambda(private val addressInfo : RestaurantDetailSection.AddressSection, private val presenter : RestaurantDetailPresenter) {
    @Composable
    operator fun invoke() {
        // The presenter is passed along with the section.
        Address(info = addressInfo, presenter)
    }
}
