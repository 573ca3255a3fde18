/*
 * Reads a route or preferences by id, and kind picks which one.
 */
package app.poi.usecase

import app.repository.RoutesRepository

class RouteOrPreferencesSource(
    @JvmField val repository: RoutesRepository,
    @JvmField val kind: Int
) {
    /**
     * Kind 0 calls getRoute and any other value calls getPreferences, so callers get an untyped
     * Any?.
     */
    suspend fun fetchRouteOrPreferences(id: String): Any? =
        if (kind == 0) repository.getRoute(id) else repository.getPreferences(id)
}
