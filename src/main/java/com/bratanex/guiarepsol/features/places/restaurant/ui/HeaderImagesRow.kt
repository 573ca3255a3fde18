/*
 * Adds one lazy item per photo and renders each with PhotoItem. Items get position-based keys, and
 * every item gets a null content type.
 */
package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.bratanex.guiarepsol.ui.compose.DeviceSize
import app.presentation.ImageModel

internal class HeaderImagesRow(
    private val photos: List<ImageModel>,
    private val deviceSize: DeviceSize,
    private val onPhotoClick: (ImageModel) -> (Unit),
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // With key = null, the lazy list keys items by their position in photos.
        scope.items(
            count = photos.size,
            key = null,
            contentType = IndexedKeySelector(NullKeySelector, photos),
            itemContent = PhotoItem(photos, deviceSize, onPhotoClick),
        )
    }
}
