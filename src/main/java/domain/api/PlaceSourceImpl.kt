/*
 * Stores the repository that PlaceFlowSource's default observePlace reaches by casting; kind is
 * dropped.
 */
package domain.api

import app.repository.PlacesRepository

class PlaceSourceImpl(val repository: PlacesRepository, kind: Int) : PlaceFlowSource
