/*
 * Groups six in-memory stores behind typed getters and setters. Places, details and searches are
 * read as one-off Either results, while the saved lists are read as Flows from observe. clear
 * empties every store in one call.
 */
package app.memory

import app.map.model.LocationSearch
import app.map.model.LocationSearchPrediction
import app.map.model.PlaceDetail
import app.map.model.PlaceSummary
import app.map.model.SavedPlacesList
import app.map.model.SavedPlacesListDetail
import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow

/** Places, place details, searches and the user's saved lists kept in memory. */
class LocationMemoryDataSource : MemorySource {
    /**
     * Keyed by the summary's own id, as setPlace shows, so getPlace(id) looks it up under that id.
     */
    private val places = MemoryStore<String, PlaceSummary>()
    private val details = MemoryStore<String, PlaceDetail>()
    /**
     * Keyed by the whole LocationSearch value, so a later lookup must pass an equal search to find
     * it.
     */
    private val locations = MemoryStore<LocationSearch, List<LocationSearchPrediction>>()
    /**
     * Unit keys give this store and the next a single slot each: one current saved-lists value and
     * one current id list.
     */
    private val savedPlaces = MemoryStore<Unit, List<SavedPlacesList>>()
    private val savedPlacesIds = MemoryStore<Unit, List<String>>()
    private val savedPlacesLists = MemoryStore<String, SavedPlacesListDetail>()

    fun getPlace(id: String): Either<PlaceSummary> = places.get(id)
    fun setPlace(place: PlaceSummary) = places.put(place.id, place)
    fun getPlaceDetail(id: String): Either<PlaceDetail> = details.get(id)
    fun setPlaceDetail(detail: PlaceDetail) = details.put(detail.id, detail)
    fun getLocations(search: LocationSearch): Either<List<LocationSearchPrediction>> = locations.get(search)
    fun setLocations(search: LocationSearch, value: List<LocationSearchPrediction>) = locations.put(search, value)
    fun getSavedPlaces(): Flow<Either<List<SavedPlacesList>>> = savedPlaces.observe(Unit)
    fun setSavedPlaces(value: List<SavedPlacesList>) = savedPlaces.put(Unit, value)
    fun getSavedPlacesIds(): Flow<Either<List<String>>> = savedPlacesIds.observe(Unit)
    fun setSavedPlacesIds(value: List<String>) = savedPlacesIds.put(Unit, value)
    fun getSavedPlacesList(id: String): Flow<Either<SavedPlacesListDetail>> = savedPlacesLists.observe(id)
    fun setSavedPlacesList(value: SavedPlacesListDetail) = savedPlacesLists.put(value.id, value)
    /**
     * Drops only the detail entry; savedPlaces and savedPlacesIds are left as they are.
     */
    fun removeSavedPlacesList(id: String) = savedPlacesLists.remove(id)

    override fun clear() {
        // Calls clear on all six stores in one pass.
        listOf(places, details, locations, savedPlaces, savedPlacesIds, savedPlacesLists).forEach { it.clear() }
    }
}
