package com.bratanex.guiarepsol.features.gallery.presentation

import app.presentation.UiEffect

/** One-time effects of the photo gallery. */
sealed interface PhotoGalleryAction : UiEffect {
    /** Closes the gallery. */
    object Close : PhotoGalleryAction
}
