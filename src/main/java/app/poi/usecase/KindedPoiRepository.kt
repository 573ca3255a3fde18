/*
 * Holds a routes repository and an integer kind, with no behaviour.
 */
package app.poi.usecase

import app.repository.RoutesRepository

class KindedPoiRepository(
    @JvmField val repository: RoutesRepository,
    @JvmField val kind: Int
)
