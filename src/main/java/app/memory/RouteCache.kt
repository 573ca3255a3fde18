/*
 * Two memory stores, each with one entry keyed by Unit. clear empties both and bumps each store's
 * version, so the next get on either returns Left(NotCached).
 */
package app.memory

import app.route.model.RouteCompact
import app.route.model.RoutePreferences
import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow

/** The creation preferences (under the key Unit) and the user's saved routes. */
class RouteCache : MemorySource {
    val preferences = MemoryStore<Unit, RoutePreferences>()
    private val savedRoutes = MemoryStore<Unit, List<RouteCompact>>()

    fun getSavedRoutes(): Flow<Either<List<RouteCompact>>> = savedRoutes.observe(Unit)
    /**
     * Replaces the whole list at once. put bumps the store's version, and that version is the flow
     * that getSavedRoutes observes.
     */
    fun setSavedRoutes(routes: List<RouteCompact>) = savedRoutes.put(Unit, routes)

    override fun clear() {
        preferences.clear()
        savedRoutes.clear()
    }
}
