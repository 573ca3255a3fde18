/*
 * Holds a SavedPlacesListDetail together with a list of saved ID strings.
 */
package app.places.saved

import app.map.model.SavedPlacesListDetail

data class SavedPlacesListWithSavedIds(
    val list: SavedPlacesListDetail,
    val savedIds: List<String>
)
