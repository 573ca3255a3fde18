package com.bratanex.guiarepsol.features.explore.search.presentation

import androidx.lifecycle.viewModelScope
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.interop.EvaluatorUtils.toSuccess
import app.map.model.Coordinates
import app.map.model.LocationSearch
import app.map.model.LocationSearchPrediction
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.UiState
import app.search.location.CurrentLocationItem
import app.search.location.SearchLocationItem
import app.search.location.SearchLocationState
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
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
) : BaseViewModel(dispatchers, errorBuilder, tracker) {

    private val initialState = SearchLocationState(0)

    private val searchQuery = MutableStateFlow<String?>(null)
    private val resultMapper = SearchLocationResultMapper()
    private var locations: List<LocationSearchPrediction> = listOf()

    init {
        viewModelScope.launch {
            // collectLatest cancels a search still running when a newer query arrives, so only the
            // latest query's results reach the state. A null query (two characters or fewer) shows
            // just the current-location option.
            searchQuery.collectLatest { query ->
                when (val result = searchLocations(query)) {
                    is Right -> reduceState { it.copy(isLoading = false, results = result.value) }
                    is Left -> reduceState { it.copy(isLoading = false) }
                }
            }
        }
    }

    private suspend fun searchLocations(query: String?): Either<List<Any>> {
        // Without a query only the current-location option is offered
        if (query.isNullOrBlank()) return toSuccess(listOf(CurrentLocationItem))

        reduceState { it.copy(isLoading = true) }

        // A failed location lookup gives null, and the search still runs without coordinates.
        val userCoordinates = getUserLocation.fetch().getOrNull() as Coordinates?

        val search = LocationSearch(query, userCoordinates, true)
        val result = searchByLocation.repository.search(search)
        return when (result) {
            is Right -> {
                // The raw predictions are kept, and the items are built from them in the same
                // order.
                locations = result.value as List<LocationSearchPrediction>
                Right(locations.map { SearchLocationItem(it.id, it.name, it.address, it.iconUrl) })
            }

            is Left -> Left(result.error)
        }
    }

    override fun initialState(): UiState {
        return initialState
    }

    fun onEvent(event: SearchLocationEvent) {
        when (event) {
            is SearchLocationEvent.ResultSelected -> {
                // The loading flag is raised before the coordinates are fetched for the chosen
                // result.
                reduceState { it.copy(isLoading = true) }
                viewModelScope.launch {
                    val location = getLocationCoordinates.fetch(event.result)
                    sendAction(SearchLocationEffect.Selected(location))
                }
            }
            is SearchLocationEvent.QueryChanged -> {
                val query = event.value
                // The typed text always goes into the state, even when it is too short to search.
                reduceState { it.copy(query = query) }
                // Queries of two characters or fewer do not trigger a search
                searchQuery.value = query.takeIf { it.length > 2 }
            }
            is SearchLocationEvent.Clear -> sendAction(SearchLocationEffect.Idle)
        }
    }
}
