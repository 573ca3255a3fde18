/*
 * Tells the preview either to show a given place or to hide.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.presentation.Place

sealed interface PlacePreviewAction {
    data class ShowPlace(val place: Place) : PlacePreviewAction
    object HidePreview: PlacePreviewAction

}
