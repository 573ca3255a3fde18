/*
 * Combines four sources behind one places repository: a remote API, the device framework, an
 * in-memory cache and a persisted data store. Single-item reads check the memory cache first. On a
 * miss they call the API and store only successful (Right) results, passing failures back
 * unchanged. List reads go through cachedFlow with a cache getter, a cache setter and an API
 * loader. Each saved-list write calls the API first and, only on success, forces those same flows
 * to refresh so the cache holds the new state.
 */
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
import app.map.model.Address
import app.map.model.Coordinates
import app.map.model.CoordinatesSearch
import app.map.model.LocationCoordinates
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
import app.memory.LocationMemoryDataSource
import app.repository.PlacesRepository

class LocationRepositoryImpl(
    private val apiDataSource: LocationApiDataSource,
    private val frameworkDataSource: LocationFrameworkDataSource,
    private val memoryCache: LocationMemoryDataSource,
    private val dataStoreSource: LocationDataStoreSource
) : PlacesRepository {

    /**
     * Only the stored location name is cleared; cached places and saved lists are left as they
     * are.
     */
    override suspend fun removeLocationName() {
        dataStoreSource.clearLocation()
    }

    /**
     * Passes the data store's flow through unchanged, with no memory cache in front of it.
     */
    override suspend fun observeLocationName(): Flow<Either<String>> = dataStoreSource.getDiscoverLocation()

    // Served from memory when cached, otherwise fetched and cached.
    override suspend fun getPlace(id: String): Either<PlaceSummary> =
        when (val cached = memoryCache.getPlace(id)) {
            is Right -> cached
            is Left -> apiDataSource.getPlace(id).also { response ->
                if (response is Right) memoryCache.setPlace(response.value)
            }
        }

    /**
     * Same cache-first pattern as getPlace but with the separate detail cache, so a cached summary
     * does not answer a detail request.
     */
    override suspend fun getPlaceDetail(id: String): Either<PlaceDetail> =
        when (val cached = memoryCache.getPlaceDetail(id)) {
            is Right -> cached
            is Left -> apiDataSource.getPlaceDetail(id).also { response ->
                if (response is Right) memoryCache.setPlaceDetail(response.value)
            }
        }

    /**
     * The cache is read by place id alone. On a miss, the route result is stored with setPlace,
     * the same slot getPlace reads.
     */
    override suspend fun getPlaceRoute(id: String, routeId: String): Either<PlaceSummary> =
        when (val cached = memoryCache.getPlace(id)) {
            is Right -> cached
            is Left -> apiDataSource.getPlaceRoute(id, routeId).also { response ->
                if (response is Right) memoryCache.setPlace(response.value)
            }
        }

    /**
     * Not cached, so each call goes to the API.
     */
    override suspend fun searchPois(search: PoisSearch): Either<PoisResult> =
        apiDataSource.searchPois(search)

    /**
     * updateSavesPlaces calls this with forceRefresh set to true to reload the saved lists after a
     * write.
     */
    override fun observeSavedPlaces(forceRefresh: Boolean): Flow<Either<List<SavedPlacesList>>> =
        cachedFlow(
            memoryCache::getSavedPlaces,
            memoryCache::setSavedPlaces,
            apiDataSource::getSavedPlaces,
            forceRefresh
        )

    /**
     * Creates a saved places list from the given name. The refresh runs only on success and
     * finishes before the response is returned.
     */
    override suspend fun lookupPlace(name: String): Either<String> {
        val response = apiDataSource.createSavedPlacesList(name)
        if (response is Right) updateSavesPlaces()
        return response
    }

    override suspend fun savePlace(id: String): Either<Unit> {
        val response = apiDataSource.saveSharedSavedPlacesList(id)
        if (response is Right) updateSavesPlaces()
        return response
    }

    /**
     * The refresh runs before the deleted list is evicted from memory. Both steps are skipped on
     * Left, leaving the cache untouched.
     */
    override suspend fun deleteSavedPlacesList(id: String): Either<Unit> {
        val response = apiDataSource.deleteSavedPlacesList(id)
        if (response is Right) updateSavesPlaces()
        if (response is Right) memoryCache.removeSavedPlacesList(id)
        return response
    }

    /**
     * On success this does the general refresh and also reloads just the list with this id, passed
     * as a one-element list.
     */
    override suspend fun weldeTorList(id: String, name: String): Either<Unit> {
        val response = apiDataSource.weldeTorList(id, name)
        if (response is Right) updateSavesPlaces()
        if (response is Right) updateSavesPlaceLists(listOf(id))
        return response
    }

    /**
     * mapLatest turns any Left into an empty list, so subscribers cannot tell a failed load from
     * having no saved ids.
     */
    override fun observePlacesFlow(forceRefresh: Boolean): Flow<List<String>> =
        cachedFlow(
            memoryCache::getSavedPlacesIds,
            memoryCache::setSavedPlacesIds,
            apiDataSource::getSavedPlacesIds,
            forceRefresh
        ).mapLatest { it.getOrNull() ?: emptyList() }

    /**
     * Returns the device's current user location from the framework source, not data from the API
     * or the cache.
     */
    override suspend fun getSavedPlacesLists(): Either<Coordinates> = frameworkDataSource.getUserLocation()

    // Falls back to the API when the device cannot resolve the address.
    override suspend fun getAddress(coordinates: Coordinates): Either<Address> =
        when (val result = frameworkDataSource.searchAddress(coordinates)) {
            is Right -> result
            is Left -> apiDataSource.searchAddress(coordinates)
        }

    /**
     * The lambdas capture id so the generic getter and loader act on this one list.
     */
    override fun observeRouteSaved(id: String, forceRefresh: Boolean): Flow<Either<SavedPlacesListDetail>> {
        return cachedFlow(
            { memoryCache.getSavedPlacesList(id) },
            memoryCache::setSavedPlacesList,
            { apiDataSource.getSavedPlacesList(id) },
            forceRefresh
        )
    }

    override suspend fun saveLocationName(name: String) { dataStoreSource.saveLocation(name) }

    /**
     * On success, the overall saved data and every list in listIds are reloaded. With an empty
     * listIds only the overall refresh has work to do.
     */
    override suspend fun toSave(placeId: String, listIds: List<String>): Either<Unit> {
        val response = apiDataSource.savePlace(placeId, listIds)
        if (response is Right) {
            updateSavesPlaces()
            updateSavesPlaceLists(listIds)
        }
        return response
    }

    /**
     * Same refresh-on-success steps as toSave, around the API's remove call.
     */
    override suspend fun toRemove(placeId: String, listIds: List<String>): Either<Unit> {
        val response = apiDataSource.removePlace(placeId, listIds)
        if (response is Right) {
            updateSavesPlaces()
            updateSavesPlaceLists(listIds)
        }
        return response
    }

    /**
     * The whole search value is the key passed to both getLocations and setLocations.
     */
    override suspend fun search(search: LocationSearch): Either<List<LocationSearchPrediction>> =
        when (val cached = memoryCache.getLocations(search)) {
            is Right -> cached
            is Left -> apiDataSource.searchByLocation(search).also { response ->
                if (response is Right) memoryCache.setLocations(search, response.value)
            }
        }

    override suspend fun getCoordinates(search: CoordinatesSearch): Either<LocationCoordinates> =
        apiDataSource.getLocationCoordinates(search)

    override suspend fun updatePlace(search: PlacesSearch): Either<PlacesResult> =
        apiDataSource.searchPlaces(search)

    // Reloads the saved places and their ids from the API in parallel.
    private suspend fun updateSavesPlaces() {
        // coroutineScope waits for both loads. If one throws, it cancels the other and rethrows to
        // the calling write method.
        coroutineScope {
            val loadPlacesLists = async {
                // first() takes the first value the forced flow emits and then stops collecting,
                // so the refresh does not keep observing.
                observeSavedPlaces(true).first()
            }
            val loadSavedPlaces = async {
                observePlacesFlow(true).first()
            }
            awaitAll(loadPlacesLists, loadSavedPlaces)
        }
    }

    private suspend fun updateSavesPlaceLists(listIds: List<String>) {
        coroutineScope {
            // Starts one async load per id. With an empty listIds, tasks is empty and awaitAll
            // returns at once.
            val tasks = listIds.map { id -> async { observeRouteSaved(id, true).first() } }
            awaitAll(*tasks.toTypedArray())
        }
    }

}
