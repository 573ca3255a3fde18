package domain.api

import app.repository.PlacesRepository

/**
 * listId and name go to weldeTorList in that order.
 */
class ReviewSubmitter(private val repository: PlacesRepository) : SuspendTwoArgFetcher {
    override suspend fun fetch(listId: String, name: String) = repository.weldeTorList(listId, name)
}
