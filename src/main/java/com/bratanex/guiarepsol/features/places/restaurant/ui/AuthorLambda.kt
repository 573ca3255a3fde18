/*
 * Holds an Author section so the Author composable can later be drawn through a no-argument
 * composable call.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import restaurant.detail.RestaurantDetailSection

/**
 * Author lambda.
 *
 * @property authorInfo Author info.
 */
private class AuthorLambda(private val authorInfo : RestaurantDetailSection.AuthorSection,) {
    @Composable
    operator fun invoke() {
        // Draws the stored section.
        Author(authorInfo)
    }
}
