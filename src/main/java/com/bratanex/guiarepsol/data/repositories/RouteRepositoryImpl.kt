/*
 * Combines the route API data source with a route cache. Saved routes are exposed as a cached
 * flow. After a successful fetchRouteSummary, deleteRoute or undoRouteDeletion, the saved routes
 * are reloaded from the API before the result is returned. Creation preferences use the same
 * pattern as filter sections: read the cache, fall back to the API on a Left, and store only a
 * Right. The remaining operations pass straight through to the data source or to its service.
 */
package com.bratanex.guiarepsol.data.repositories

import api.RouteAreaRequest
import app.memory.RouteCache
import com.bratanex.guiarepsol.data.api.datasources.RouteApiDataSource
import com.bratanex.guiarepsol.data.memory.cachedFlow
import com.bratanex.guiarepsol.domain.base.Either
import app.dispatch.Left
import app.dispatch.Right
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.map.model.Poi
import app.repository.RoutesRepository
import app.route.model.EditRoute
import app.route.model.Route
import app.route.model.RouteArea
import app.route.model.RouteCompact
import app.route.model.RouteCreation
import app.route.model.RouteLanding
import app.route.model.RoutePois
import app.route.model.RoutePreferences
import app.route.model.StopAction
import app.route.model.UpdateRoutePreferences

class RouteRepositoryImpl(
    private val apiDataSource: RouteApiDataSource,
    private val routeCache: RouteCache,
) : RoutesRepository {

    // Saved routes are read from and written to the cache, and loaded from the API
    override fun observeRoutes(fromApi: Boolean): Flow<Either<List<RouteCompact>>> =
        cachedFlow(
            routeCache::getSavedRoutes,
            routeCache::setSavedRoutes,
            apiDataSource::getSavedRoutes,
            fromApi
        )

    // Force reloading saved routes
    suspend fun reloadSavedRoutes() {
        // Calling first() on the API-backed flow suspends until it emits once, so the caller waits
        // for the reload. The emitted value is discarded, because the call is made only for the
        // flow's side effects.
        observeRoutes(true).first()
    }

    override suspend fun editRoute(editRoute: EditRoute): Either<Route> {
        return apiDataSource.editRoute(editRoute)
    }

    /**
     * This calls the API's saveRoute. Only a Right triggers the reload, and the reload finishes
     * before the result is returned.
     */
    override suspend fun fetchRouteSummary(id: String): Either<Route> = apiDataSource.saveRoute(id).also {
        if (it is Right) {
            // Force reloading saved routes
            reloadSavedRoutes()
        }
    }

    override suspend fun updatePreferences(route: UpdateRoutePreferences): Either<Route> {
        return apiDataSource.updateRoutePreferences(route)
    }

    override suspend fun updateRoute(editStop: StopAction): Either<Route> {
        // The StopAction is forwarded to removeStop.
        return apiDataSource.removeStop(editStop)
    }

    override suspend fun deleteRoute(id: String): Either<Unit> {
        // This goes to the data source's service directly rather than through a data-source
        // method.
        return apiDataSource.service.deleteRoute(id).also {
            // Force reloading saved routes
            if (it is Right) {
                // As in fetchRouteSummary, the reload runs only on Right and is awaited before returning.
                reloadSavedRoutes()
            }
        }
    }

    override suspend fun undoRouteDeletion(id: String): Either<Unit> {
        return apiDataSource.service.undoRouteDeletion(id).also {
            // Force reloading saved routes
            if (it is Right) {
                reloadSavedRoutes()
            }
        }
    }

    override suspend fun getCreationPreferences(): Either<RoutePreferences> {

        // Preferences take no parameter, so Unit serves as the single cache key.
        val cacheResponse = routeCache.preferences.get(Unit)
        return when (cacheResponse) {
            is Right -> cacheResponse
            is Left -> {
                val response = apiDataSource.getCreationPreferences()
                if (response is Right) {
                    val preferences = response.value
                    routeCache.preferences.put(Unit, preferences)
                }
                response
            }
        }
    }

    /**
     * The StopAction is forwarded to addStop, so this adds a stop rather than building a route
     * from a RouteCreation, which is what create does.
     */
    override suspend fun createRoute(editStop: StopAction): Either<Route> {
        return apiDataSource.addStop(editStop)
    }

    override suspend fun create(routeCreation: RouteCreation): Either<String> {
        return apiDataSource.createRoute(routeCreation)
    }

    override suspend fun getRoutePois(search: RoutePois): Either<List<Poi>> {
        return apiDataSource.getRoutePois(search)
    }

    override suspend fun fetchRouteArea(routeArea: RouteArea): Either<String> {
        // Only routeId and searchAreaId are copied from RouteArea into the request.
        return apiDataSource.service.getRouteArea(
            RouteAreaRequest(
                routeId = routeArea.routeId,
                searchAreaId = routeArea.searchAreaId
            )
        )
    }

    override suspend fun getLanding(): Either<RouteLanding> = apiDataSource.getLanding()
    /**
     * These three have no declared return type, so each returns whatever type its data-source
     * method returns.
     */
    override suspend fun getPreferences(id: String) = apiDataSource.getPreferences(id)
    override suspend fun getRoute(id: String) = apiDataSource.getRoute(id)
    override suspend fun getRouteSearchArea() = apiDataSource.getRouteSearchArea()

}
