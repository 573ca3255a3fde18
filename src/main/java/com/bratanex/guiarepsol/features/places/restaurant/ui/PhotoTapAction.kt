/*
 * Binds one photo to onPhotoClick as a no-argument action that calls it with that photo each time.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import app.presentation.ImageModel

internal class PhotoTapAction(
    private val photo: ImageModel,
    private val onPhotoClick: (ImageModel) -> (Unit),
) : () -> Unit {
    override fun invoke() {
        onPhotoClick(
            photo,
        )
    }
}
