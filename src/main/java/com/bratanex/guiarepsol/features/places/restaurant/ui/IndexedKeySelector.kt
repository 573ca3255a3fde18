package com.bratanex.guiarepsol.features.places.restaurant.ui

import app.presentation.ImageModel

/**
 * Maps an item index to the value computed for the photo at that index.
 */
internal class IndexedKeySelector(
    private val keySelector: (ImageModel) -> Any?,
    private val photos: List<ImageModel>,
) : (Int) -> Any? {
    /**
     * The index must be within photos, or the list lookup throws.
     */
    override fun invoke(index: Int): Any? = keySelector(photos[index])

}
