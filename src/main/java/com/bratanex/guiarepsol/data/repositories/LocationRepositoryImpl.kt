package com.bratanex.guiarepsol.data.repositories

import com.bratanex.guiarepsol.data.api.datasources.LocationApiDataSource
import com.bratanex.guiarepsol.data.datastore.LocationDataStoreSource
import com.bratanex.guiarepsol.data.framework.LocationFrameworkDataSource
import com.bratanex.guiarepsol.data.memory.cachedFlow
import com.bratanex.guiarepsol.domain.base.Either
import app.dispatch.Left
import app.dispatch.Right
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import location.Address
import app.map.model.Address2
import app.map.model.Coordinates
import app.map.model.CoordinatesSearch
import app.map.model.LocationSearch
import app.map.model.LocationSearchPrediction
import app.map.model.PlaceDetail
import app.map.model.PlaceSummary
import app.map.model.PlacesResult
import app.map.model.PlacesSearch
import app.map.model.PoisResult
import app.map.model.PoisSearch
import app.map.model.SavedPlacesList
import app.map.model.SavedPlacesListDetail
import memory.LocationMemoryCache
import repository.LocationRepository

class LocationRepositoryImpl(
    private val apiDataSource: LocationApiDataSource,
    private val frameworkDataSource: LocationFrameworkDataSource,
    private val memoryCache: LocationMemoryCache,
    private val dataStoreSource: LocationDataStoreSource
) : LocationRepository {

    override suspend fun refreshPlaces() {
        dataStoreSource.clearLocation()
    }

    override suspend fun observePlaceSearch(): Flow<Either<String>> = dataStoreSource.getDiscoverLocation()

    // Served from memory when cached, otherwise fetched and cached.
    override suspend fun getPlace(id: String): Either<PlaceSummary> =
        when (val cached = memoryCache.getPlace(id)) {
            is Right -> cached
            is Left -> apiDataSource.getPlace(id).also { response ->
                if (response is Right) memoryCache.setPlace(response.value)
            }
        }

    override suspend fun getPlaceDetail(id: String): Either<PlaceDetail> =
        when (val cached = memoryCache.getPlaceDetail(id)) {
            is Right -> cached
            is Left -> apiDataSource.getPlaceDetail(id).also { response ->
                if (response is Right) memoryCache.setPlaceDetail(response.value)
            }
        }

    /**
     * The memory lookup uses the place id only, so routeId does not affect a cache hit, and a
     * fetched route result is stored as that place's summary.
     */
    override suspend fun getPlaceRoute(id: String, routeId: String): Either<PlaceSummary> =
        when (val cached = memoryCache.getPlace(id)) {
            is Right -> cached
            is Left -> apiDataSource.getPlaceRoute(id, routeId).also { response ->
                if (response is Right) memoryCache.setPlace(response.value)
            }
        }

    override suspend fun getDiscoverPlaceRoutes(search: PoisSearch): Either<PoisResult> =
        apiDataSource.getPlaceRoutes(search)

    override fun getSavedPlaces(forceRefresh: Boolean): Flow<Either<List<SavedPlacesList>>> =
        cachedFlow(
            memoryCache::getSavedPlaces,
            memoryCache::setSavedPlaces,
            apiDataSource::getSavedPlaces,
            forceRefresh
        )

    /**
     * A newly created list has no cached detail yet, so only the overview and ids are reloaded.
     */
    override suspend fun createSavedPlacesList(name: String): Either<String> {
        val response = apiDataSource.createSavedPlacesList(name)
        if (response is Right) updateSavesPlaces()
        return response
    }

    override suspend fun saveSharedSavedPlacesList(id: String): Either<Unit> {
        val response = apiDataSource.saveSharedSavedPlacesList(id)
        if (response is Right) updateSavesPlaces()
        return response
    }

    override suspend fun deleteSavedPlacesList(id: String): Either<Unit> {
        val response = apiDataSource.deleteSavedPlacesList(id)
        if (response is Right) updateSavesPlaces()
        // Runs after the overview reload, so a deleted list's detail is no longer served from
        // memory.
        if (response is Right) memoryCache.removeSavedPlacesList(id)
        return response
    }

    override suspend fun weldeTorList(id: String, name: String): Either<Unit> {
        val response = apiDataSource.weldeTorList(id, name)
        if (response is Right) updateSavesPlaces()
        // A rename changes the list's own detail, so that single list is reloaded too.
        if (response is Right) updateSavesPlaceLists(listOf(id))
        return response
    }

    /**
     * Failures collapse to an empty list, so collectors cannot tell an error from having no saved
     * places.
     */
    override fun getSavedPlacesIds(forceRefresh: Boolean): Flow<List<String>> =
        cachedFlow(
            memoryCache::getSavedPlacesIds,
            memoryCache::setSavedPlacesIds,
            apiDataSource::getSavedPlacesIds,
            forceRefresh
        ).mapLatest { it.valueOrNull() ?: emptyList() }

    override suspend fun getSavedPlacesLists(): Either<Coordinates> = frameworkDataSource.getUserLocation()

    // Falls back to the API when the device cannot resolve the address.
    override suspend fun searchAddress(coordinates: Coordinates): Either<Address> =
        when (val result = frameworkDataSource.searchAddress(coordinates)) {
            is Right -> result
            is Left -> apiDataSource.getAddressFromCoordinates(coordinates)
        }

    override fun getSavedPlacesList(id: String, forceRefresh: Boolean): Flow<Either<SavedPlacesListDetail>> {
        // cachedFlow's loaders take no arguments, so id is captured in the lambdas.
        return cachedFlow(
            { memoryCache.getSavedPlacesList(id) },
            memoryCache::setSavedPlacesList,
            { apiDataSource.getSavedPlacesList(id) },
            forceRefresh
        )
    }

    override suspend fun isPlaceSaved(place: String) { dataStoreSource.saveLocation(place) }

    override suspend fun savePlace(placeId: String, listIds: List<String>): Either<Unit> {
        val response = apiDataSource.savePlace(placeId, listIds)
        if (response is Right) {
            updateSavesPlaces()
            // Only the lists named in the request are reloaded; other cached list details are left
            // as they are.
            updateSavesPlaceLists(listIds)
        }
        return response
    }

    override suspend fun removePlace(placeId: String, listIds: List<String>): Either<Unit> {
        val response = apiDataSource.removePlace(placeId, listIds)
        if (response is Right) {
            updateSavesPlaces()
            updateSavesPlaceLists(listIds)
        }
        return response
    }

    /**
     * Only successful searches are cached under the search value, so a failed search is retried on
     * the next call.
     */
    override suspend fun searchByLocation(search: LocationSearch): Either<List<LocationSearchPrediction>> =
        when (val cached = memoryCache.getLocations(search)) {
            is Right -> cached
            is Left -> apiDataSource.searchPlaces(search).also { response ->
                if (response is Right) memoryCache.setLocations(search, response.value)
            }
        }

    override suspend fun getLocationAddress(coordinates: CoordinatesSearch): Either<Address2> =
        apiDataSource.getLocationAddress(coordinates)

    override suspend fun updateLocationPoi(place: PlacesSearch): Either<PlacesResult> =
        apiDataSource.updateLocationPoi(place)

    // Reloads the saved places and their ids from the API in parallel.
    private suspend fun updateSavesPlaces() {
        // Both reloads must finish before the mutating call returns. If one throws, the other is
        // cancelled and the exception reaches the caller.
        coroutineScope {
            val loadPlacesLists = async {
                // forceRefresh is true and first() stops collecting after one emission, so this
                // waits for exactly one value.
                getSavedPlaces(true).first()
            }
            val loadSavedPlaces = async {
                getSavedPlacesIds(true).first()
            }
            awaitAll(loadPlacesLists, loadSavedPlaces)
        }
    }

    private suspend fun updateSavesPlaceLists(listIds: List<String>) {
        coroutineScope {
            // Starts one concurrent reload per id. Duplicate ids reload twice, and an empty list
            // returns at once.
            val tasks = listIds.map { id -> async { getSavedPlacesList(id, true).first() } }
            awaitAll(*tasks.toTypedArray())
        }
    }

}
