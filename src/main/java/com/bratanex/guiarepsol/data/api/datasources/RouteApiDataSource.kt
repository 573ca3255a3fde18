/*
 * Adapts a remote route service into domain results. Each suspend method builds a request body
 * from a domain input (or passes an id through), awaits the service, and maps a successful payload
 * to domain models. Failures are never transformed: the service's Left error is rewrapped
 * unchanged, so callers see the same error on every path. The class holds no state beyond the
 * injected service, and no method needs another to have been called first.
 */
package com.bratanex.guiarepsol.data.api.datasources

import com.bratanex.guiarepsol.data.api.services.RouteService
import com.bratanex.guiarepsol.domain.base.Either
import app.dispatch.Left
import app.dispatch.Right
import app.interop.toEither
import app.filter.Filter
import filterdata.toFilter
import app.map.model.Poi
import app.places.toApiCoordinates
import app.places.toApiViewport
import app.places.toDomainPoi
import app.route.model.EditRoute
import app.route.model.Route
import app.route.model.RouteCompact
import app.route.model.RouteCreation
import app.route.model.RouteLanding
import app.route.model.RoutePois
import app.route.model.RoutePreferences
import app.route.model.StopAction
import app.route.model.UpdateRoutePreferences
import routedata.CreateRouteBody
import routedata.EditRouteBody
import routedata.RoutePoisBody
import app.route.api.SaveRouteBody
import app.route.api.StopActionBody
import app.route.api.UpdateRoutePreferencesBody
import routedata.asDomainModel

/**
 * Wraps the injected RouteService. Every method matches Right to map the value and Left to rewrap
 * the error, so a new endpoint should keep that same shape.
 */
class RouteApiDataSource(
    val service: RouteService
) {
    /**
     * Only the route id and place id from the StopAction are sent. The response is the whole
     * updated Route, not just the new stop. It uses the same body type as removeStop.
     */
    suspend fun addStop(stopAction: StopAction): Either<Route> =
        when (val result = service.addStop(StopActionBody(stopAction.routeId, stopAction.placeId))) {
            is Right -> Right(result.value.asDomainModel())
            is Left -> Left(result.error)
        }

    /**
     * Each preference contributes its filter list, and all of them are sent as one flat list, so
     * preferences [[a, b], [c]] become [a, b, c]. Only the new route's id is returned, so callers
     * fetch the full Route separately.
     */
    suspend fun createRoute(routeCreation: RouteCreation): Either<String> =
        when (
            val result = service.createRoute(
                CreateRouteBody(
                    routeCreation.origin.toApiCoordinates(),
                    routeCreation.destination.toApiCoordinates(),
                    routeCreation.preferences.map { it.filters }.flatten()
                )
            )
        ) {
            // The created route's id is required; a missing one becomes a failure
            is Right -> runCatching { requireNotNull(result.value.id) }.toEither()
            is Left -> Left(result.error)
        }

    /**
     * Origin and destination are optional and are converted only when present. A null one stays
     * null in the body, so an edit that changes only the title sends null coordinates.
     */
    suspend fun editRoute(editRoute: EditRoute): Either<Route> =
        when (
            val result = service.editRoute(
                EditRouteBody(
                    editRoute.routeId,
                    editRoute.title,
                    editRoute.origin?.toApiCoordinates(),
                    editRoute.destination?.toApiCoordinates()
                )
            )
        ) {
            is Right -> Right(result.value.asDomainModel())
            is Left -> Left(result.error)
        }

    /**
     * Takes no route id, unlike getPreferences, which asks for the preferences of one given route.
     */
    suspend fun getCreationPreferences(): Either<RoutePreferences> =
        when (val result = service.getCreationPreferences()) {
            is Right -> Right(result.value.asDomainModel())
            is Left -> Left(result.error)
        }

    /**
     * RouteLanding is built field by field. imageUrl and backgroundColor pass through as received,
     * and a null routes list becomes an empty list, so callers never receive null routes.
     */
    suspend fun getLanding(): Either<RouteLanding> =
        when (val result = service.getLanding()) {
            is Right -> Right(
                RouteLanding(
                    imageUrl = result.value.imageUrl,
                    backgroundColor = result.value.backgroundColor,
                    routes = result.value.routes?.map { it.asDomainModel() } ?: listOf()
                )
            )

            is Left -> Left(result.error)
        }

    /**
     * The route id goes to the service unchanged; no check for a blank id happens here.
     */
    suspend fun getPreferences(routeId: String): Either<RoutePreferences> =
        when (val result = service.getPreferences(routeId)) {
            is Right -> Right(result.value.asDomainModel())
            is Left -> Left(result.error)
        }

    suspend fun getRoute(id: String): Either<Route> =
        when (val result = service.getRoute(id)) {
            is Right -> Right(result.value.asDomainModel())
            is Left -> Left(result.error)
        }

    /**
     * The viewport is optional and converted only when present. Each returned item is mapped to a
     * Poi, so an empty response gives an empty list rather than a failure.
     */
    suspend fun getRoutePois(routePois: RoutePois): Either<List<Poi>> =
        when (
            val result = service.getRoutePois(
                RoutePoisBody(
                    routePois.routeId,
                    routePois.searchAreaId,
                    routePois.viewPort?.toApiViewport()
                )
            )
        ) {
            is Right -> Right(result.value.map { it.toDomainPoi() })
            is Left -> Left(result.error)
        }

    /**
     * The single response becomes one Filter through toFilter, with its flag argument fixed to
     * true.
     */
    suspend fun getRouteSearchArea(): Either<Filter> =
        when (val result = service.getRouteSearchArea()) {
            is Right -> Right(result.value.toFilter(true))
            is Left -> Left(result.error)
        }

    /**
     * Each compact route is mapped one to one, keeping the order of the service response.
     */
    suspend fun getSavedRoutes(): Either<List<RouteCompact>> =
        when (val result = service.getSavedRoutes()) {
            is Right -> Right(result.value.map { it.asDomainModel() })
            is Left -> Left(result.error)
        }

    /**
     * Mirrors addStop: it sends the same StopActionBody and returns the updated Route, here
     * without the stop.
     */
    suspend fun removeStop(stopAction: StopAction): Either<Route> =
        when (val result = service.removeStop(StopActionBody(stopAction.routeId, stopAction.placeId))) {
            is Right -> Right(result.value.asDomainModel())
            is Left -> Left(result.error)
        }

    /**
     * Wraps the bare id in SaveRouteBody and returns the saved Route as the service reports it.
     */
    suspend fun saveRoute(id: String): Either<Route> =
        when (val result = service.saveRoute(SaveRouteBody(id))) {
            is Right -> Right(result.value.asDomainModel())
            is Left -> Left(result.error)
        }

    /**
     * Sends the route id and the chosen filter ids as given. Unlike createRoute, nothing is
     * flattened or filtered here.
     */
    suspend fun updateRoutePreferences(update: UpdateRoutePreferences): Either<Route> =
        when (
            val result = service.updateRoutePreferences(
                UpdateRoutePreferencesBody(update.id, update.filterIds)
            )
        ) {
            is Right -> Right(result.value.asDomainModel())
            is Left -> Left(result.error)
        }
}
