/*
 * Holds an About section so the About composable can later be drawn through a no-argument
 * composable call.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import restaurant.detail.RestaurantDetailSection

/**
 * About lambda.
 *
 * @property info About info.
 */
private class AboutLambda(private val info : RestaurantDetailSection.AboutSection) {
    @Composable
    operator fun invoke() {
        // The section is passed unchanged, so About sees whatever the constructor received.
        About(info)
    }
}
