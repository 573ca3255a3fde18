/*
 * Supplies the repository's saved places lists through the suspending SuspendFetcher contract.
 */
package domain.api

import app.repository.PlacesRepository

class SummaryFetcher(private val repository: PlacesRepository) : SuspendFetcher {
    override suspend fun fetch() = repository.getSavedPlacesLists()
}
