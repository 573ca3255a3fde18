package com.bratanex.guiarepsol.data.api.services

import app.places.Coordinates
import app.places.LocationSearchBody
import app.places.LocationSearchPredictionApi
import app.places.LocationViewportApi
import app.places.Place
import app.places.PlaceApi
import app.places.PlacesResultApi
import app.places.PlacesSearchBody
import app.places.PoiApi
import app.places.PoisResultApi
import app.places.PoisSearchBody
import com.bratanex.guiarepsol.domain.base.Either
import com.google.gson.annotations.SerializedName
import places.AddressSearchBody
import places.CreateSavedPlacesListBody
import places.LocationCoordinatesBody
import places.SavedListIdsBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Places (service stations, restaurants, charging points), location search and the user's saved
 * place lists. Place summaries ([Place]) and details ([PlaceApi]) carry a "type" key
 * (PlaceTypeApi) that PlaceDeserializer / PlaceDetailDeserializer read to pick the subtype.
 */
interface LocationService {

    /** Caller: LocationApiDataSource.createSavedPlacesList. */
    @POST("saved-lists")
    suspend fun createSavedPlacesList(@Body body: CreateSavedPlacesListBody): Either<CreatedSavedPlacesListApi>

    /** The user's saved lists. Caller: LocationApiDataSource.getSavedPlaces. */
    @GET("saved-lists")
    suspend fun getSavedPlaces(): Either<List<SavedPlacesListApi>>

    /** One list (own or shared) with its places. Caller: LocationApiDataSource.getSavedPlacesList. */
    @GET("saved-lists/{id}")
    suspend fun getSavedPlacesListDetail(@Path("id") id: String): Either<SavedPlacesListDetailApi>

    /** Renames one of the user's lists. Caller: LocationApiDataSource.weldeTorList. */
    @PATCH("saved-lists/{id}")
    suspend fun renameSavedPlacesList(@Path("id") id: String, @Body body: CreateSavedPlacesListBody): Either<Unit>

    /** Deletes one of the user's lists. Caller: LocationApiDataSource.deleteSavedPlacesList. */
    @DELETE("saved-lists/{id}")
    suspend fun deleteSavedPlacesList(@Path("id") id: String): Either<Unit>

    /**
     * Copies a list shared with the user into the user's own lists.
     * Caller: LocationApiDataSource.saveSharedSavedPlacesList.
     */
    @POST("saved-lists/{id}/copy")
    suspend fun saveSharedSavedPlacesList(@Path("id") id: String): Either<Unit>

    /** Adds a place to each of the user's lists named in the body. Caller: LocationApiDataSource.savePlace. */
    @POST("places/{id}/saved-lists")
    suspend fun savePlace(@Path("id") placeId: String, @Body body: SavedListIdsBody): Either<Unit>

    /** Removes a place from each list named in the body; DELETE with a body, hence @HTTP. Caller: LocationApiDataSource.removePlace. */
    @HTTP(method = "DELETE", path = "places/{id}/saved-lists", hasBody = true)
    suspend fun removePlace(@Path("id") placeId: String, @Body body: SavedListIdsBody): Either<Unit>

    /** Resolves a search term to a point and viewport. Caller: LocationApiDataSource.getLocationCoordinates. */
    @POST("locations/coordinates")
    suspend fun getLocationCoordinates(@Body body: LocationCoordinatesBody): Either<LocationCoordinatesApi>

    /** Reverse geocoding. Caller: LocationApiDataSource.searchAddress. */
    @POST("locations/address")
    suspend fun searchAddress(@Body body: AddressSearchBody): Either<AddressApi>

    /** Predictions for a search term. Caller: LocationApiDataSource.searchByLocation. */
    @POST("locations/search")
    suspend fun searchByLocation(@Body body: LocationSearchBody): Either<List<LocationSearchPredictionApi>>

    /** Place summary. Caller: LocationApiDataSource.getPlace. */
    @GET("places/{id}")
    suspend fun getPlace(@Path("id") id: String): Either<Place>

    /** Place detail. Caller: LocationApiDataSource.getPlaceDetail. */
    @GET("places/{id}/detail")
    suspend fun getPlaceDetail(@Path("id") id: String): Either<PlaceApi>

    /**
     * A place summary seen from a route (distanceFromOrigin filled for service stations).
     * Caller: LocationApiDataSource.getPlaceRoute(originId, destinationId), which the repository
     * calls with (place id, route id).
     */
    @GET("routes/{routeId}/places/{placeId}")
    suspend fun getPlaceRoute(
        @Path("placeId") placeId: String,
        @Path("routeId") routeId: String,
    ): Either<Place>

    /** Paged list of place cards. Caller: LocationApiDataSource.searchPlaces. */
    @POST("places/search")
    suspend fun searchPlaces(@Body body: PlacesSearchBody): Either<PlacesResultApi>

    /** Map pins. Caller: LocationApiDataSource.searchPois. */
    @POST("pois/search")
    suspend fun searchPois(@Body body: PoisSearchBody): Either<PoisResultApi>
}

/** Response of [LocationService.createSavedPlacesList]; a missing id is a failure for the caller. */
data class CreatedSavedPlacesListApi(
    @SerializedName("id") val id: String?,
)

/** One saved list in the overview; previewImages are images of its first places. */
data class SavedPlacesListApi(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("previewImages") val previewImages: List<String>?,
    @SerializedName("placeIds") val placeIds: List<String>?,
)

/** A saved list with place summaries, map pins and the viewport that holds them. */
data class SavedPlacesListDetailApi(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("places") val places: List<Place>?,
    @SerializedName("pois") val pois: List<PoiApi>?,
    @SerializedName("viewport") val viewport: LocationViewportApi?,
    @SerializedName("isOwner") val isOwner: Boolean?,
    @SerializedName("deeplink") val deeplink: String?,
)

/** Response of [LocationService.getLocationCoordinates]; viewport is null for a single place. */
data class LocationCoordinatesApi(
    @SerializedName("coordinates") val coordinates: Coordinates?,
    @SerializedName("viewport") val viewport: LocationViewportApi?,
)

/** Response of [LocationService.searchAddress]. */
data class AddressApi(
    @SerializedName("coordinates") val coordinates: Coordinates?,
    @SerializedName("address") val address: String?,
)
