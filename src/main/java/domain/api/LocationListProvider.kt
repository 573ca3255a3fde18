/*
 * Exposes the repository's place flow, requested with false, as a stream of string lists.
 */
package domain.api

import kotlinx.coroutines.flow.Flow
import app.repository.PlacesRepository

class LocationListProvider(private val locationRepository: PlacesRepository) : LocationSource {
    fun observeLocationNames(): Flow<List<String>> = locationRepository.observePlacesFlow(false)
}
