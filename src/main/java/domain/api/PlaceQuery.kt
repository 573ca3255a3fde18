package domain.api

import app.repository.PlacesRepository

class PlaceQuery(val repository: PlacesRepository, private val kind: Int) {
    // kind selects which repository lookup is used
    suspend fun fetch(placeId: String) = when (kind) {
        // Only 0 calls lookupPlace; every other kind, negative included, calls getPlaceDetail.
        0 -> repository.lookupPlace(placeId)
        else -> repository.getPlaceDetail(placeId)
    }
}
