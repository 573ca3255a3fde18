/*
 * Streams whether an id is among the saved places, updating as the observed list changes.
 */
package com.bratanex.guiarepsol.domain.usecases.location

import app.repository.PlacesRepository
import domain.api.ConnectivityChecker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

class IsPlaceSaved(private val locationRepository: PlacesRepository) : ConnectivityChecker {

    /**
     * mapLatest drops a pending check when a newer list arrives.
     */
    override fun invoke(id: String): Flow<Boolean> =
        locationRepository.observePlacesFlow(false)
            .mapLatest { ids ->
                ids.contains(id)
            }

}
