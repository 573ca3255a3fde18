package domain.api

import app.repository.PlacesRepository

/**
 * kind is taken but not kept; only repository is stored.
 */
class PlaceSourceA(val repository: PlacesRepository, kind: Int) : FlowSource
