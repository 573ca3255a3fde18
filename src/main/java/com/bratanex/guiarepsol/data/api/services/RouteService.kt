package com.bratanex.guiarepsol.data.api.services

import api.RouteAreaRequest
import app.places.LocationViewportApi
import app.places.PoiApi
import app.route.api.RoutePreferencesApi
import app.route.api.RouteSummaryApi
import app.route.api.SaveRouteBody
import app.route.api.StopActionBody
import app.route.api.UpdateRoutePreferencesBody
import com.bratanex.guiarepsol.domain.base.Either
import com.google.gson.annotations.SerializedName
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import routedata.CreateRouteBody
import routedata.EditRouteBody
import routedata.RoutePoisBody

/**
 * Routes: creation, stops, preferences, saving and deletion. Calls that change a route answer
 * with the whole updated route.
 */
interface RouteService {

    /** Suggested routes for the routes tab. Caller: RouteApiDataSource.getLanding. */
    @GET("routes/landing")
    suspend fun getLanding(): Either<RouteLandingApi>

    /** Caller: RouteApiDataSource.getSavedRoutes. */
    @GET("routes/saved")
    suspend fun getSavedRoutes(): Either<List<RouteCompactApi>>

    /** Marks a route as saved. Caller: RouteApiDataSource.saveRoute. */
    @POST("routes/saved")
    suspend fun saveRoute(@Body body: SaveRouteBody): Either<RouteApi>

    /** Preferences offered when creating a route. Caller: RouteApiDataSource.getCreationPreferences. */
    @GET("routes/creation-preferences")
    suspend fun getCreationPreferences(): Either<RoutePreferencesApi>

    /** The "distance to the route" filter. Caller: RouteApiDataSource.getRouteSearchArea. */
    @GET("routes/search-area")
    suspend fun getRouteSearchArea(): Either<FilterApi>

    /** Creates a route; only its id comes back. Caller: RouteApiDataSource.createRoute. */
    @POST("routes")
    suspend fun createRoute(@Body body: CreateRouteBody): Either<CreatedRouteApi>

    /** Renames and/or moves origin/destination of the route named in the body. Caller: RouteApiDataSource.editRoute. */
    @PATCH("routes")
    suspend fun editRoute(@Body body: EditRouteBody): Either<RouteApi>

    /** Caller: RouteApiDataSource.getRoute. */
    @GET("routes/{id}")
    suspend fun getRoute(@Path("id") id: String): Either<RouteApi>

    /** The route's preferences, with its selected ones enabled. Caller: RouteApiDataSource.getPreferences. */
    @GET("routes/{id}/preferences")
    suspend fun getPreferences(@Path("id") routeId: String): Either<RoutePreferencesApi>

    /** Replaces the preference filters of the route named in the body. Caller: RouteApiDataSource.updateRoutePreferences. */
    @PUT("routes/preferences")
    suspend fun updateRoutePreferences(@Body body: UpdateRoutePreferencesBody): Either<RouteApi>

    /** Caller: RouteApiDataSource.addStop. */
    @POST("routes/stops")
    suspend fun addStop(@Body body: StopActionBody): Either<RouteApi>

    /** DELETE with a body, hence @HTTP. Caller: RouteApiDataSource.removeStop. */
    @HTTP(method = "DELETE", path = "routes/stops", hasBody = true)
    suspend fun removeStop(@Body body: StopActionBody): Either<RouteApi>

    /** Map pins near the route. Caller: RouteApiDataSource.getRoutePois. */
    @POST("routes/pois")
    suspend fun getRoutePois(@Body body: RoutePoisBody): Either<List<PoiApi>>

    /**
     * The area searched around the route, as an encoded polyline (Google polyline format) sent as
     * plain text: the String goes through ScalarsConverterFactory, so the body is the value as is.
     * Caller: RouteRepositoryImpl.getRouteArea (via apiDataSource.service).
     */
    @POST("routes/area")
    suspend fun getRouteArea(@Body body: RouteAreaRequest): Either<String>

    /**
     * Unit answer: the server sends 200 with a body, not 204 (a null body is DomainError.Generic).
     * Caller: RouteRepositoryImpl.deleteRoute (via apiDataSource.service).
     */
    @DELETE("routes/{id}")
    suspend fun deleteRoute(@Path("id") id: String): Either<Unit>

    /** Restores a deleted route. Caller: RouteRepositoryImpl.undoRouteDeletion (via apiDataSource.service). */
    @POST("routes/{id}/restore")
    suspend fun undoRouteDeletion(@Path("id") id: String): Either<Unit>
}

/** Response of [RouteService.createRoute]; a missing id is a failure for the caller. */
data class CreatedRouteApi(
    @SerializedName("id") val id: String?,
)

/** A route; maps to app.route.model.Route. */
data class RouteApi(
    @SerializedName("id") val id: String?,
    @SerializedName("state") val state: RouteStateApi?,
    @SerializedName("map") val map: RouteMapApi?,
    @SerializedName("summary") val summary: RouteSummaryApi?,
    /** ISO-8601 with offset, the OffsetDateTimeAdapter format, e.g. 2025-05-01T10:15:30+02:00. */
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("deepLink") val deepLink: String?,
)

/** The drawn route (encoded polyline through origin, stops and destination) and its viewport. */
data class RouteMapApi(
    @SerializedName("route") val route: String?,
    @SerializedName("viewport") val viewport: LocationViewportApi?,
)

/** Sent as the constant names, as domain RouteState: "New", "Saved", "Updated". */
enum class RouteStateApi { New, Saved, Updated }

/** A route in a list; maps to app.route.model.RouteCompact. */
data class RouteCompactApi(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("info") val info: String?,
    @SerializedName("image") val imageUrl: String?,
)

/** Response of [RouteService.getLanding]. */
data class RouteLandingApi(
    @SerializedName("image") val imageUrl: String?,
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("routes") val routes: List<RouteCompactApi>?,
)
