/*
 * Holds a PlacesRepository; the kind argument is accepted but never stored.
 */
package domain.api

import app.repository.PlacesRepository

class PlaceRepositoryHolder(val repository: PlacesRepository, kind: Int)
