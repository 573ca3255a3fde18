package domain.api

import app.repository.PlacesRepository

class PlaceLookup(private val repository: PlacesRepository, private val kind: Int) {
    // kind selects which repository call is used
    suspend fun lookup(placeId: String) = when (kind) {
        // Only kind 0 calls getPlace; every other value calls savePlace with the same id.
        0 -> repository.getPlace(placeId)
        else -> repository.savePlace(placeId)
    }
}
