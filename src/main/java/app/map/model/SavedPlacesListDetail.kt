/*
 * A saved list's places, pois, viewport and ownership flag, plus a deeplink that may be null.
 */
package app.map.model

data class SavedPlacesListDetail(
    val id: String,
    val name: String,
    val places: List<PlaceSummary>,
    val pois: List<Poi>,
    val viewport: LocationViewport,
    val isOwner: Boolean,
    val deeplink: String?
)
