/*
 * Turns a selected place and the saved-places list into a preview action, or into null when no
 * place is selected.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.map.model.PlaceSummary
import app.presentation.toPlaceUiModel

internal class PlacePreviewMapper :
    suspend (Pair<PlaceSummary?, List<String>>) -> PlacePreviewAction.ShowPlace? {
    override suspend fun invoke(
        selectedPlaceWithSavedPlaceName: Pair<PlaceSummary?, List<String>>
    ): PlacePreviewAction.ShowPlace? {
        val (place, savedPlaceNames) = selectedPlaceWithSavedPlaceName
        // isSaved is true only when the list holds the place's id, even though the list is named
        // for names.
        return place?.let {
            PlacePreviewAction.ShowPlace(
                it.toPlaceUiModel(isSaved = savedPlaceNames.contains(it.id))
            )
        }
    }
}
