/*
 * Represents a saved list that refers to places by id only, plus preview image URLs.
 */
package app.map.model

data class SavedPlacesList(
    val id: String,
    val name: String,
    val placesIds: List<String>,
    val previewImages: List<String>
)
