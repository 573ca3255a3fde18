/*
 * Binds one photo to a click callback, giving a no-argument action that reports that photo.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import app.presentation.ImageModel

internal class ClickablePhotoAction(
    private val onClick: (ImageModel) -> (Unit),
    private val photo: ImageModel,
) : () -> Unit {
    override fun invoke() {
        onClick(
            photo,
        )
    }
}
