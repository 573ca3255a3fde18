/*
 * Drives the explore screen. It turns map moves, chosen locations and filter selections into two
 * searches: a paged, ordered places list and the pois shown on the map. It writes both results
 * into ExploreState. Inputs are kept in MutableStateFlows. currentSearch merges the map-driven and
 * location-driven searches, and combining it with currentFilters, page and orderBy yields
 * currentPoisSearch and currentPlacesSearch. load() must run first: it seeds location and filters
 * and prepares the result collectors. Those collectors only start once the MapReady event flushes
 * pendingActions, or at once if the map was already ready. UI input arrives through onEvent, and
 * effects carrying callbacks go out through sendAction.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import androidx.lifecycle.viewModelScope
import app.interop.toRight
import app.analytics.events.CardMapPoiEvent
import app.analytics.events.CleanFilterEvent
import app.analytics.events.FilterPoisEvent
import app.analytics.events.SearchResultEvent
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy
import com.bratanex.guiarepsol.domain.models.location.SearchOrigin
import com.bratanex.guiarepsol.domain.usecases.filters.GetExploreFilters
import com.bratanex.guiarepsol.base.ui.compose.map.toBounds
import com.bratanex.guiarepsol.base.ui.compose.map.toMapItem
import com.bratanex.guiarepsol.features.explore.main.ui.PlacesOrderArgs
import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterSelectionResult
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.Place
import app.presentation.ScreenProvider
import app.presentation.StringResolver
import app.presentation.toAnalyticsModel
import app.presentation.toCoordinates
import app.map.MapProjectionChange
import app.filter.Filter
import app.filter.FilterSection
import app.map.model.Coordinates
import app.map.model.LocationViewport
import app.map.model.PlacesResult
import app.map.model.PlacesSearch
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import n8.Actions
import n8.defaultOrderBy
import domain.api.LocationListProvider
import domain.api.PlaceLookup
import domain.api.PlaceSourceA
import domain.api.PlaceSourceImpl
import domain.api.SuspendFetcher
import app.filters2.applySelectionToSections
import app.filters.presentation.SubFilterPresentation
import app.filters.presentation.FilterPresentationMapper.toFilterSelections
import app.filters.presentation.FilterPresentationMapper.toSelectablePresentation
import w1.Conditions
import app.explore.constants.ExploreDefaults
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.domain.extensions.filterRight

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class ExploreViewModel(
    tracker: Navigator,
    private val permissionsChecker: ScreenProvider,
    errorBuilder: ErrorFactory,
    internal val stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    private val getExploreFilters: GetExploreFilters,
    private val searchPlaces: PlaceSourceA,
    private val searchPois: PlaceSourceImpl,
    internal val getPlace: PlaceLookup,
    internal val getSavedPlaces: LocationListProvider,
    private val getUserLocation: SuspendFetcher,
    private val arguments: ExploreArguments?,
) : BaseViewModel<ExploreState, ExploreEvent, ExploreEffect>(dispatchers, errorBuilder, tracker) {

    /**
     * Set to true when the last handled location result was NearMe and false for a chosen
     * Location; map-move searches leave it unchanged. onOrderResultsBy reads it to decide whether
     * Distance ordering is offered.
     */
    var distanceEnabled = false

    /**
     * One search centre. The id is a fresh random UUID per search, so two searches at the same
     * coordinates are still unequal data class values and are not conflated by the StateFlows they
     * pass through.
     */
    data class CurrentSearch(
        val id: String,
        val coordinates: Coordinates,
        val viewport: LocationViewport?,
        val origin: SearchOrigin,
    )

    data class PlacesResultWithSearch(
        val search: PlacesSearch,
        val places: PlacesResult,
    )

    /**
     * Returned by initialState(); a default ExploreState.
     */
    private val initialState = ExploreState()

    /**
     * Last camera change reported by the UI; only changes with userChanged set start a search.
     */
    private val mapChange = MutableStateFlow<MapProjectionChange?>(null)
    /**
     * Latest chosen location or NearMe request, written by load(), the location search callback
     * and MyLocationRequest.
     */
    internal val locationResult = MutableStateFlow<LocationResult?>(null)
    /**
     * Filter section from getExploreFilters; stays null until that call succeeds, and every
     * selection or toggle replaces it.
     */
    private val filtersState = MutableStateFlow<FilterSection?>(null)
    /**
     * Id of the poi currently selected; cleared on every user map move and on Dismiss, and used to
     * mark the selected map item.
     */
    internal val selectedPlaceId = MutableStateFlow<String?>(null)
    /**
     * One-based page of the places list; NextPage adds one, and any change of search, filters or
     * order sets it back to 1.
     */
    internal val page = MutableStateFlow(1)
    internal val orderBy = MutableStateFlow(defaultOrderBy)

    /**
     * transformLatest drops an unfinished transform when a newer section arrives, so only the
     * latest section's result is published.
     */
    private val currentFilters = toStateFlow(filtersState
        .transformLatest { section -> emit(CurrentFiltersTransform().invoke(section)) })

    /**
     * Both branches feed one search stream. In the map branch the selection is cleared on every
     * move, but the search only comes after 500 ms without a new move. For example, moves at 0,
     * 200 and 400 ms yield one search at about 900 ms with the last move's coordinates and
     * viewport. In the location branch the suspending permission check holds the flow until the
     * user answers. transformLatest cancels a pending user-location fetch when a newer location
     * arrives.
     */
    private val currentSearch = toStateFlow(merge(
        // searches started by moving the map, debounced while the map keeps moving
        mapChange
            .filterNotNull()
            .filter { change -> change.userChanged }
            .onEach { selectedPlaceId.value = null }
            .onEach(OnNewMapProjectionCallback(this))
            .debounce(500.milliseconds)
            .transformLatest { change ->
                emit(
                    CurrentSearch(
                        UUID.randomUUID().toString(),
                        change.coordinates,
                        LocationViewport(change.viewport.northeast, change.viewport.southwest),
                        SearchOrigin.MapTouched,
                    )
                )
            },
        // searches started by a chosen location or by "near me"
        locationResult
            .filterNotNull()
            .filter { result -> canHandleLocationResult(result, true) }
            .onEach { result -> distanceEnabled = result is LocationResult.NearMe }
            .onEach(OnNewLocationResultCallback(this))
            .transformLatest { result -> emit(toCurrentSearch(result)) }
            .filterRight(),
    ))

    /**
     * Null until the first search exists; otherwise pairs the search with the current filters, so
     * any filter change reruns the pois query for the same area.
     */
    val currentPoisSearch = toStateFlow(combine(currentSearch, currentFilters) { search, filters ->
        search?.let { it to filters }
    })

    /**
     * The onEach steps reset page to 1 before a changed search, filter set or order reaches
     * combine, so such a change starts a new list rather than fetching a later page of it.
     */
    val currentPlacesSearch = toStateFlow(combine(
        currentSearch.onEach { page.value = 1 },
        currentFilters.onEach { page.value = 1 },
        page,
        orderBy.onEach { page.value = 1 },
    ) { search, filters, currentPage, order ->
        search?.let { PlacesSearchCombiner().invoke(it, filters, currentPage, order) }
    })

    /**
     * Holds the map-ready setup from load() until the MapReady event calls flush().
     */
    private val pendingActions = Actions()

    override fun initialState() = initialState

    /**
     * Fine and coarse location are checked separately; callers treat either one being Granted as
     * enough.
     */
    private fun checkLocationPermissions(): List<PermissionStatus> = listOf(
        permissionsChecker.createScreen("android.permission.ACCESS_FINE_LOCATION"),
        permissionsChecker.createScreen("android.permission.ACCESS_COARSE_LOCATION"),
    )

    /**
     * A chosen Location keeps its viewport when it has one. NearMe fetches the user's position and
     * leaves the viewport null, which later makes the pois result frame the map. A failed fetch is
     * returned as Left with its error.
     */
    internal suspend fun toCurrentSearch(result: LocationResult): Either<CurrentSearch> = when (result) {
        is LocationResult.Location -> CurrentSearch(
            UUID.randomUUID().toString(),
            result.coordinates.toCoordinates(),
            result.viewport?.let { LocationViewport(it.northeast.toCoordinates(), it.southwest.toCoordinates()) },
            SearchOrigin.Location,
        ).toRight()

        is LocationResult.NearMe -> when (val location = getUserLocation.fetch()) {
            is Right -> Right(CurrentSearch(UUID.randomUUID().toString(), location.value, null, SearchOrigin.Location))
            is Left -> Left(location.error)
        }
    }

    internal fun hasSearchChanged(previous: PlacesSearch, current: PlacesSearch): Boolean = Conditions.anyOf(
        previous.coordinates != current.coordinates,
        previous.viewport != current.viewport,
        previous.filterIds != current.filterIds,
        previous.orderBy != current.orderBy,
        previous.page != current.page,
    )

    /**
     * A chosen location can always be handled; "near me" needs a location permission,
     * which is asked for (or explained) when none has been granted yet.
     */
    suspend fun canHandleLocationResult(result: LocationResult, fromUser: Boolean): Boolean = when (result) {
        is LocationResult.Location -> true
        is LocationResult.NearMe -> suspendCancellableCoroutine { continuation ->
            val statuses = checkLocationPermissions()
            // With any location permission granted, NearMe proceeds without asking the user.
            if (statuses.any { it is PermissionStatus.Granted }) {
                if (continuation.isActive) continuation.resume(true)
            } else {
                // Rationale applies when any denied permission reports shouldShowRationale.
                val shouldShowRationale = statuses
                    .filterIsInstance<PermissionStatus.Denied>()
                    .any { it.shouldShowRationale }
                // The coroutine stays suspended until the UI runs the callback of the effect sent
                // here. If the callback never runs, it waits until its scope is cancelled.
                sendAction(
                    if (Conditions.either(fromUser, shouldShowRationale)) {
                        // Conditions.either over fromUser and the rationale flag decides whether a
                        // confirmable request is shown rather than a dismiss-only one.
                        ExploreEffect.ConfirmRequest {
                            // Permissions are checked again after the request, so the answer
                            // reflects the real grant state rather than the dialog's outcome.
                            val granted = checkLocationPermissions().any { it is PermissionStatus.Granted }
                            // isActive guards against a second resume, which would throw if the
                            // callback ran more than once, and against resuming after
                            // cancellation.
                            if (continuation.isActive) continuation.resume(granted)
                        }
                    } else {
                        ExploreEffect.DismissRequest {
                            if (continuation.isActive) continuation.resume(false)
                        }
                    }
                )
            }
        }
    }

    /**
     * Sets up the screen's inputs and collectors; each call launches its own collectors.
     */
    fun load() {
        // With search arguments, the location search is opened before anything else.
        if (arguments is ExploreArguments.Search) {
            onSearchLocation()
        }

        viewModelScope.launch {
            // fromUser false here, so an explanation is only shown depending on the rationale
            // flag.
            val nearMe = LocationResult.NearMe()
            if (canHandleLocationResult(nearMe, false)) {
                locationResult.update { nearMe }
            } else {
                // Without location permission the first search uses the default Spain location.
                locationResult.update { ExploreDefaults.spainLocation }
            }
        }
        viewModelScope.launch {
            // A failed filters call leaves filtersState null, so the filter chips are never built
            // and selections have nothing to apply to.
            val result = getExploreFilters()
            if (result is Right) {
                val section = result.value
                filtersState.update {
                    // With filter arguments, every filter of the section is handed the full list
                    // of preselected ids.
                    val selectedIds = (arguments as? ExploreArguments.Filters)?.ids
                    if (selectedIds != null) {
                        section.applySelectionToSections(
                            FiltersSelectionResult(
                                section.id,
                                section.filters.map { FilterSelectionResult(it.id, selectedIds) },
                                true,
                            )
                        )
                    } else {
                        section
                    }
                }
            }
        }
        // Rebuilds the filter chips from each new section; collectLatest drops an older mapping
        // still in progress.
        viewModelScope.launch {
            filtersState
                .filterNotNull()
                .transformLatest { section -> emit(FilterSectionToMapFilters().invoke(section)) }
                .collectLatest { items -> reduceState(FiltersStateUpdate(items)) }
        }

        // locationEnabled reflects the permission state at the moment the map becomes ready.
        val onMapReady: () -> Unit = {
            val locationGranted = checkLocationPermissions().any { it is PermissionStatus.Granted }
            reduceState { copy(map = map.copy(locationEnabled = locationGranted)) }
            viewModelScope.launch {
                currentPlacesSearch
                    .filterNotNull()
                    .distinctUntilChanged { previous, current -> !hasSearchChanged(previous, current) }
                    .collectLatest { search ->
                        // A first page starts a new list; a later page keeps the listed places
                        // while it loads.
                        val previous = currentState().placesList
                        // Example: loading page 3 over a Results list keeps those results and sets
                        // isLoadingNewPage; if the previous state is not Results, it is kept as it
                        // is.
                        val loading = if (search.page == 1) {
                            PlacesListState.Loading
                        } else {
                            (previous as? PlacesListState.Results)?.copy(isLoadingNewPage = true) ?: previous
                        }
                        reduceState(NewPlacesSearchUpdate(loading))
                        // collectLatest cancels this query when a newer search arrives, so an
                        // older response cannot replace a newer one.
                        val result = searchPlaces.repository.updatePlace(search)
                        // A failed query keeps the previous places. Later pages are added to the
                        // places already listed.
                        if (result is Right) {
                            // Only the first emission of saved names is read, as a snapshot used
                            // to mark saved places.
                            val savedIds = getSavedPlaces.observeLocationNames().first()
                            reduceState { copy(placesList = result.value.toPlacesListState(search, previous, savedIds)) }
                        } else {
                            reduceState { copy(placesList = previous) }
                        }
                    }
            }
            viewModelScope.launch {
                currentPoisSearch
                    .filterNotNull()
                    .collectLatest { (search, filters) ->
                        val result = searchPois.repository.searchPois(PoisSearchCombiner().invoke(search, filters))
                        if (result is Right) {
                            // A search with no viewport ("near me", a chosen place) frames the pois found.
                            val savedIds = getSavedPlaces.observeLocationNames().first()
                            // Saved and selected flags are taken when the result arrives; a later
                            // change of selectedPlaceId does not re-mark these items here.
                            val pois = result.value.pois.map {
                                it.toMapItem(savedIds.contains(it.id), it.id == selectedPlaceId.value)
                            }
                            reduceState {
                                // A map-touched search keeps the current camera so the map does
                                // not jump while the user pans; otherwise the result's viewport is
                                // used when present.
                                val viewport = if (search.viewport != null) {
                                    map.viewport
                                } else {
                                    result.value.viewport?.toBounds() ?: map.viewport
                                }
                                copy(map = map.copy(pois = pois, viewport = viewport))
                            }
                        }
                    }
            }
            viewModelScope.launch {
                SelectedPlaceFlow(this@ExploreViewModel).invoke()
            }
            Unit
        }
        // results are only loaded once the map is ready
        if (pendingActions.isReady.get()) {
            onMapReady()
        } else {
            pendingActions.actions.add(onMapReady)
        }
    }

    /**
     * A null section stays null and sends no events. Tracking reads filtersState after the update,
     * so a Checkable filter reports its new isSelected value.
     */
    fun onFiltersSelected(selected: FiltersSelectionResult) {
        filtersState.update { section ->
            section?.applySelectionToSections(selected)
        }
        selected.filters.forEach { selection ->
            filtersState.value?.filters?.find { it.id == selection.filterId }?.let { filter ->
                val title = filter.title
                when (filter) {
                    is Filter.Selectable -> {
                        // One event per selected sub-filter id that exists in the filter; unknown
                        // ids are skipped.
                        selection.selectedIds.forEach { subFilterId ->
                            filter.subFilters.find { it.id == subFilterId }?.let { subFilter ->
                                tracker.setState(FilterPoisEvent(title, subFilter.title, subFilter.id))
                            }
                        }
                    }
                    is Filter.Checkable -> {
                        tracker.setState(FilterPoisEvent(title, filter.isSelected.toString(), filter.id))
                    }
                }
            }
        }
    }

    private fun onSearchLocation() {
        // The chosen result becomes the new locationResult, which feeds the location branch of
        // currentSearch.
        sendAction(ExploreEffect.LocationSearchRequest { result -> locationResult.value = result })
    }

    fun onEvent(event: ExploreEvent) {
        // Each event either updates one input flow, which the derived searches react to, or sends
        // an effect.
        when (event) {
            is ExploreEvent.SearchOpened -> onSearchLocation()
            is ExploreEvent.MapReady -> pendingActions.flush()
            is ExploreEvent.MapChanged -> mapChange.update { event.change }
            is ExploreEvent.MyLocationRequest -> locationResult.update { LocationResult.NearMe() }
            is ExploreEvent.PoiSelected -> selectedPlaceId.update { event.poi.id }
            is ExploreEvent.Dismiss -> selectedPlaceId.update { null }
            is ExploreEvent.NextPage -> page.update { it + 1 }
            is ExploreEvent.OrderResultsRequest -> onOrderResultsBy()
            is ExploreEvent.ShowAllFilters -> onShowAllFilters()
            is ExploreEvent.PlaceSelected -> {
                val place = event.place
                tracker.setState(CardMapPoiEvent(place.toAnalyticsModel()))
                sendAction(ExploreEffect.PlaceDetailRequest(place))
            }
            is ExploreEvent.FilterSelected -> onEditFilter(event.filter)
            is ExploreEvent.SubFilterSelected -> onEditingSubFilterSelected(event.subFilter)
            is ExploreEvent.ApplyEditingFilter -> onApplyEditingFilter()
            is ExploreEvent.ClearFilters -> onClearEditingFilters()
            is ExploreEvent.CloseEditingFilter -> onCloseEditingFilter()
            ExploreEvent.BackClicked -> sendAction(ExploreEffect.BackRequest)
            ExploreEvent.ListViewed -> {
                // With no state or no loaded Results, the event carries an empty title and a count
                // of "0".
                val title = viewStateLiveData.value?.header?.text ?: ""
                val placesList = viewStateLiveData.value?.placesList
                val count = (placesList as? PlacesListState.Results)?.totalPlaces?.toString() ?: "0"
                tracker.setState(SearchResultEvent(title, count))
            }
        }
    }

    /**
     * Offers every order option, leaving out Distance unless the last handled location result was
     * NearMe.
     */
    private fun onOrderResultsBy() {
        val current = orderBy.value
        // ordering by distance is only offered when it can be used
        val options = PlacesSearchOrderBy.values().toList().filter { order ->
            when (order) {
                // After a map-move search the flag keeps whatever the last location result set.
                PlacesSearchOrderBy.Distance -> distanceEnabled
                else -> true
            }
        }
        sendAction(ExploreEffect.PlacesOrderRequest(PlacesOrderArgs(current, options), OrderResultsByHandler(this)))
    }

    /**
     * Does nothing until the filters have loaded.
     */
    private fun onShowAllFilters() {
        val section = filtersState.value ?: return
        val filtersArguments = FiltersArguments(section.id, toFilterSelections(section), null)
        sendAction(ExploreEffect.FiltersRequest(filtersArguments) { result -> onFiltersSelected(result) })
    }

    /**
     * Does nothing if the filters have not loaded or the id is not in the section.
     */
    private fun onEditFilter(filter: MapFilter) {
        val section = filtersState.value ?: return
        val current = section.filters.find { it.id == filter.id } ?: return
        // Toggling a Checkable filter updates filtersState, which changes currentFilters and so
        // restarts both searches from page 1.
        if (current is Filter.Checkable) {
            // checkable filters are toggled in place
            filtersState.update {
                section.copy(
                    filters = section.filters.map { item ->
                        if (item is Filter.Checkable && item.id == current.id) {
                            item.copy(isSelected = !item.isSelected)
                        } else {
                            item
                        }
                    }
                )
            }
            return
        }
        if (current is Filter.Selectable) {
            // A Selectable filter is not applied yet; it opens in the editing state until it is
            // applied or closed.
            val editingFilter = toSelectablePresentation(current, section.enableFilters, null)
            reduceState { copy(editingFilter = editingFilter) }
        }
    }

    private fun onEditingSubFilterSelected(subFilter: SubFilterPresentation) {
        // The sub-filter is toggled within the filter's maximum selection.
        reduceState(EditingSubFilterSelectedUpdate(subFilter))
    }

    /**
     * Needs both a loaded section and a filter being edited; otherwise nothing changes.
     */
    private fun onApplyEditingFilter() {
        val section = filtersState.value ?: return
        val editingFilter = currentState().editingFilter ?: return
        // Builds the selection from only the sub-filters marked selected in the editing state.
        val selectedIds = editingFilter.subFilters.filter { it.isSelected }.map { it.id }
        onFiltersSelected(
            FiltersSelectionResult(
                section.id,
                listOf(FilterSelectionResult(editingFilter.id, selectedIds)),
                section.enableFilters,
            )
        )
        // Closes the editor only after the selection has gone into filtersState.
        onCloseEditingFilter()
    }

    private fun onClearEditingFilters() {
        // The clean-filter event is sent only if state still holds an editing filter after the
        // reducer runs.
        reduceState(ClearEditingFiltersReducer)
        viewStateLiveData.value?.editingFilter?.let { editingFilter ->
            tracker.setState(CleanFilterEvent(editingFilter.title, editingFilter.id))
        }
    }

    private fun onCloseEditingFilter() {
        // Drops the editing state without applying any pending sub-filter changes.
        reduceState { copy(editingFilter = null) }
    }
}
