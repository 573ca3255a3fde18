/*
 * Runs the location search screen. Typed text reaches onEvent and is pushed into a query flow. A
 * collector started at construction runs each search and writes either the results or an alert
 * into the screen state. The predictions from the last successful search are kept in memory so
 * that a later selection can be resolved to coordinates and sent out as a Selected effect. The
 * loading flag is set before each lookup and cleared when results or an error come back.
 */
package com.bratanex.guiarepsol.features.explore.search.presentation

import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.interop.toRight
import app.map.model.Coordinates
import app.map.model.CoordinatesSearch
import com.bratanex.guiarepsol.domain.models.location.LocationSearchType
import app.map.model.LocationSearch
import app.map.model.LocationSearchPrediction
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.alert
import app.presentation.toParcelable
import app.search.location.LocationSearchResult
import app.search.location.CurrentLocationItem
import app.search.location.SearchLocationLocationItem
import app.search.location.SearchLocationState
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.presentation.LocationViewportParcelable
import com.bratanex.guiarepsol.domain.base.Either
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.SuspendFetcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class SearchLocationViewModel(
    private val getUserLocation: SuspendFetcher,
    private val searchByLocation: PlaceRepositoryHolder,
    private val getLocationCoordinates: PlaceSourceImpl,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<SearchLocationState, SearchLocationEvent, SearchLocationEffect>(dispatchers, errorBuilder, tracker) {

    /**
     * Created once, so initialState() hands back the same instance on every call.
     */
    private val initialState = SearchLocationState()

    /**
     * This starts as null, so the collector's first run shows only the current-location item.
     * StateFlow ignores a value equal to the current one. For example, typing "a" and then "ab"
     * both map to null and start no new search.
     */
    private val searchQuery = MutableStateFlow<String?>(null)
    /**
     * These are the predictions from the last successful search, and fetchLocation reads them. A
     * failed search leaves the previous list in place.
     */
    private var locations: List<LocationSearchPrediction> = listOf()

    init {
        viewModelScope.launch {
            // collectLatest cancels a search that is still running when a newer query arrives.
            // Because of this, a slow older response can never overwrite the results for the
            // current text.
            searchQuery.collectLatest { query ->
                when (val result = searchLocations(query)) {
                    is Right -> reduceState { copy(isLoading = false, searchResults = result.value) }
                    is Left -> {
                        // On failure, any old results are cleared before the alert is shown, so no
                        // stale list stays on screen.
                        reduceState { copy(isLoading = false, searchResults = listOf()) }
                        sendAlert(errorBuilder.alert(result.error))
                    }
                }
            }
        }
    }

    private suspend fun searchLocations(query: String?): Either<List<LocationSearchResult>> {
        // Without a query only the current-location option is offered
        if (query.isNullOrBlank()) return listOf(CurrentLocationItem).toRight()

        // Loading is switched on only for non-blank queries. The collector switches it off again
        // in both branches.
        reduceState { copy(isLoading = true) }

        // The user's position is optional here. getOrNull lets the search go ahead without
        // coordinates.
        val userCoordinates = getUserLocation.fetch().getOrNull()

        val search = LocationSearch(query, userCoordinates, true)
        val result = searchByLocation.repository.search(search)
        return when (result) {
            is Right -> {
                // The raw predictions are stored before they are mapped to UI items, because the
                // items keep only the id, name, address and icon.
                locations = result.value
                Right(locations.map { SearchLocationLocationItem(it.id, it.name, it.address, it.iconUrl) })
            }

            is Left -> Left(result.error)
        }
    }

    /**
     * "Near me" needs no lookup. A chosen prediction is looked up by its id and type; for a place,
     * its id goes in the result's last field, so the explore screen previews that place.
     */
    private suspend fun fetchLocation(result: LocationSearchResult): Either<LocationResult> {
        if (result is CurrentLocationItem) return LocationResult.NearMe().toRight()
        // The selected result's id must match a prediction in the current list. If none matches,
        // first throws NoSuchElementException.
        val prediction = locations.first { it.id == result.id }
        return when (val found = getLocationCoordinates.repository.getCoordinates(CoordinatesSearch(prediction.id, prediction.type))) {
            is Right -> LocationResult.Location(
                prediction.name,
                found.value.coordinates.toParcelable(),
                found.value.viewport?.let { LocationViewportParcelable(it.northeast.toParcelable(), it.southwest.toParcelable()) },
                prediction.id.takeIf { prediction.type == LocationSearchType.Place },
            ).toRight()
            is Left -> Left(found.error)
        }
    }

    override fun initialState(): SearchLocationState {
        return initialState
    }

    fun onEvent(event: SearchLocationEvent) {
        when (event) {
            is SearchLocationEvent.ResultSelected -> {
                // Loading is set before the coroutine starts so the screen reacts at once. On
                // success it is not cleared here, because the Selected effect ends the search.
                reduceState { copy(isLoading = true) }
                viewModelScope.launch {
                    when (val location = fetchLocation(event.result)) {
                        is Right -> sendAction(SearchLocationEffect.Selected(location.value))
                        is Left -> {
                            reduceState { copy(isLoading = false) }
                            sendAlert(errorBuilder.alert(location.error))
                        }
                    }
                }
            }
            is SearchLocationEvent.QueryChanged -> {
                val query = event.value
                // The visible text follows every keystroke, even when the query is too short to
                // search.
                reduceState { copy(searchText = query) }
                // Queries of two characters or fewer do not trigger a search
                searchQuery.value = query.takeIf { it.length > 2 }
            }
            is SearchLocationEvent.Clear -> sendAction(SearchLocationEffect.Idle)
        }
    }
}
