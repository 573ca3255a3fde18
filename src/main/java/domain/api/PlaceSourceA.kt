package domain.api

import app.repository.PlacesRepository

/**
 * kind is taken but not kept; only repository is stored, privately.
 */
class PlaceSourceA(private val repository: PlacesRepository, kind: Int) : FlowSource
