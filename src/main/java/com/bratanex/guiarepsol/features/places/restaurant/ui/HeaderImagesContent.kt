/*
 * Returns a composable lambda that renders the header photo strip for photos, sending taps to
 * onPhotoClick.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.Composable
import app.presentation.ImageModel

internal fun HeaderImagesContent(
    photos: List<ImageModel>,
    onPhotoClick: (ImageModel) -> (Unit),
): @Composable () -> Unit = {
    HeaderImages(photos, onPhotoClick)
}
