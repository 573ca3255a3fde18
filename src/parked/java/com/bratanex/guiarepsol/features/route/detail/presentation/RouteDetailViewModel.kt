package com.bratanex.guiarepsol.features.route.detail.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.events.AddStopEvent
import app.analytics.events.AnalyticsEvent
import app.analytics.events.CloseRouteEvent
import app.analytics.events.EditRouteEvent
import analytics.OpenPlaceEvent
import app.analytics.events.OpenRouteItineraryEvent
import app.analytics.events.RemoveStopEvent
import app.analytics.events.RemoveStopFromRouteInfoEvent
import analytics.RouteDetailViewEvent
import app.analytics.events.RouteFiltersEvent
import analytics.SearchAreaFilterEvent
import analytics.TrackedItem
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseViewModel
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.base.presentation.debounceIf
import com.bratanex.guiarepsol.base.ui.compose.map.MapPoi
import com.bratanex.guiarepsol.domain.analytics.EventParams
import com.bratanex.guiarepsol.domain.base.Outcome
import com.bratanex.guiarepsol.domain.models.route.RouteState
import com.bratanex.guiarepsol.features.explore.main.presentation.FilterItem
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterSelectionResult
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteResult
import common.AppDispatchers
import common.Failure
import common.Success
import app.presentation.ErrorFactory
import core.PermissionsChecker
import core.PlaceUiModel
import app.presentation.StringResolver
import core.Tracker
import app.presentation.UiEffect
import core.toAnalyticsModel
import core.toCoordinates
import effects.CloseEffect
import effects.DiscardDialog
import effects.OpenFilters
import effects.OpenPlace
import effects.OpenRouteEdition
import effects.OpenUrl
import effects.RouteDetailUiController
import filtercases.GetRouteFilters
import filtermappers.withSelection
import filters.FilterOption
import filters.toEditableSearchArea
import filters.toSelectedOptions
import app.presentation.Place
import geo.Viewport
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.map.MapProjectionChange
import pending.PendingActions
import places.GetPlaceRoute
import places.GetSavedPlaces
import routemodels.EditRouteParams
import app.route.model.Route
import routes.AddStop
import routes.GetRouteArea
import routes.RemoveStop
import routes.RouteByIdUseCase
import routes.RouteSearchAreaSource
import routes.RouteUseCase
import routes.SaveRoute
import app.filter.Filter
import app.filter.FilterSection
import kotlin.time.Duration.Companion.milliseconds

class RouteDetailViewModel(
    val getRouteFilters: GetRouteFilters,
    tracker: Tracker,
    permissionsChecker: PermissionsChecker,
    errorBuilder: ErrorFactory,
    val stringsProvider: StringResolver,
    val authGateway: AuthGatewayComponent,
    dispatchers: AppDispatchers,
    val getPlaceRoute: GetPlaceRoute,
    val getSavedPlaces: GetSavedPlaces,
    val addStop: AddStop,
    val saveRoute: SaveRoute,
    val getRoutePois: RouteUseCase,
    val editRoute: RouteUseCase,
    val getRoute: RouteByIdUseCase,
    val updateRoutePreferences: RouteByIdUseCase,
    val getRouteArea: GetRouteArea,
    val getRouteSearchArea: RouteSearchAreaSource,
    val removeStop: RemoveStop,
    val args: RouteDetailArgs
) : LocationPermissionBaseViewModel<RouteDetailState>(
    permissionsChecker, dispatchers, errorBuilder, tracker,
) {

    data class PlaceWithPoi(val place: Place, val poi: MapPoi)

    data class RouteArea(
        val searchArea: String?,
        val viewport: Viewport?
    )

    val defaultState = RouteDetailState()

    val pendingActions = PendingActions()

    val uiController = RouteDetailUiController()

    val selectedPoi = MutableStateFlow<MapPoi?>(null)
    val filters = MutableStateFlow<List<FilterSection>>(emptyList())
    val searchArea = MutableStateFlow<Filter.Selectable?>(null)
    val route = MutableStateFlow<Route?>(null)
    val mapProjection = MutableStateFlow<MapProjectionChange?>(null)

    // Area of the loaded route, built from the selected search area and the debounced map viewport.
    val currentRouteArea = combine(
        route.filterNotNull(),
        searchArea.mapLatest { it?.key },
        mapProjection
            .filter { it != null }
            .debounceIf(500.milliseconds)
            .mapLatest { it?.viewport }
    ) { _, searchAreaId, viewport ->
        RouteArea(searchAreaId, viewport)
    }.toStateFlow()

    /**
     * The POI is kept next to its place so the UI has both. Failures pass the error through
     * unchanged.
     */
    private suspend fun getPlaceWithPoi(poi: MapPoi): Outcome<PlaceWithPoi> =
        when (val result = getPlaceRoute.repository.getPlaceRoute(poi.id, args.id)) {
            is Success -> Success(PlaceWithPoi(result.data, poi))
            is Failure -> Failure(result.error)
        }

    private fun trackCloseRoute(option: EventParams.CloseRouteOption) {
        val current = route.value
        if (current != null) {
            tracker.track(CloseRouteEvent(trackedRoute(current), option, args.id))
        }
    }

    /**
     * Any missing detail becomes an empty string, so analytics always receives six values.
     */
    private fun trackedRoute(route: Route): TrackedItem.Route {
        val details = route.details
        return TrackedItem.Route(
            details?.origin?.name ?: "",
            details?.destination?.name ?: "",
            details?.distance ?: "",
            details?.duration ?: "",
            details?.fuelType ?: "",
            details?.vehicle ?: ""
        )
    }

    override fun load() {
        super.load()
        viewModelScope.launch {
            updateState { it.copy(loading = true) }
            when (val result = getRoute(args.id)) {
                is Success -> {
                    val loaded = result.data
                    updateState { it.copy(loading = false) }
                    route.update { loaded }
                    tracker.track(
                        RouteDetailViewEvent(EventParams.Status.Ok, trackedRoute(loaded), loaded.id)
                    )
                }

                is Failure -> {
                    updateState { it.copy(loading = false) }
                    showError(errorBuilder(result.error))
                    // The failure event is tracked only when an earlier route is still held. A
                    // first load that fails tracks nothing.
                    route.value?.let { current ->
                        tracker.track(
                            RouteDetailViewEvent(EventParams.Status.Ko, trackedRoute(current), current.id)
                        )
                    }
                }
            }
        }

        viewModelScope.launch {
            val result = getRouteFilters.repository.getRouteFilters(args.id)
            if (result is Success) {
                filters.update { result.data }
            }
        }

        viewModelScope.launch {
            val result = getRouteSearchArea()
            if (result is Success) {
                searchArea.update { result.data }
            }
        }

        viewModelScope.launch {
            // Both flows start with a value (an empty list and null), so the state gets filters
            // and search area at once and again on every change.
            combine(filters, searchArea) { sections, area -> sections to area }
                .collectLatest { (sections, area) ->
                    updateState { it.copy(filters = sections, searchArea = area) }
                }
        }

        // Deferred until the map reports it has loaded. Every collector that feeds the map starts
        // here, so no request is made before the map exists. The lambda ends with Unit so it
        // returns Unit rather than the last launched Job.
        val onReady = {
            updateState { it.copy(mapReady = true) }
            viewModelScope.launch {
                // currentRouteArea emits only once a route is loaded and the map has sent a
                // non-null projection. collectLatest cancels an unfinished request when a newer
                // area arrives, so a stale area never overwrites routeArea.
                currentRouteArea.filterNotNull().collectLatest { area ->
                    val result = getRouteArea(args.id, area)
                    if (result is Success) {
                        updateState { it.copy(routeArea = result.data) }
                    }
                }
            }
            viewModelScope.launch {
                // Same cancellation rule as the route area. POIs are fetched for the latest search
                // area and viewport only, and either value may be null.
                currentRouteArea.filterNotNull().collectLatest { area ->
                    val result = getRoutePois.repository.getRoutePois(args.id, area.searchArea, area.viewport)
                    if (result is Success) {
                        updateState { it.copy(pois = result.data) }
                    }
                }
            }
            viewModelScope.launch {
                // A newer selection cancels the pending lookup. A null POI or a failed lookup both
                // leave selectedPlace null.
                selectedPoi.collectLatest { poi ->
                    val place = poi?.let { (getPlaceWithPoi(it) as? Success)?.data }
                    updateState { it.copy(selectedPlace = place) }
                }
            }
            viewModelScope.launch {
                val result = getSavedPlaces()
                if (result is Success) {
                    updateState { it.copy(places = result.data) }
                }
            }
            viewModelScope.launch {
                route.filterNotNull().collectLatest { current ->
                    updateState { it.copy(route = current) }
                }
            }
            Unit
        }
        // Runs right away once the map is ready, otherwise it waits in the pending queue.
        if (pendingActions.ready.get()) {
            onReady()
        } else {
            pendingActions.actions.add(onReady)
        }
    }

    /**
     * A null routeId falls back to the id this screen was opened with.
     */
    fun onEditRouteResult(result: EditRouteResult, routeId: String?) {
        val params = EditRouteParams(
            result.origin?.toCoordinates(),
            result.destination?.toCoordinates(),
            routeId ?: args.id,
            result.name
        )
        viewModelScope.launch {
            updateState { it.copy(loading = true) }
            when (val outcome = editRoute.repository.editRoute(params)) {
                is Success -> {
                    val edited = outcome.data
                    updateState { it.copy(loading = false) }
                    route.update { edited }
                }

                is Failure -> {
                    updateState { it.copy(loading = false) }
                    showError(errorBuilder(outcome.error))
                }
            }
        }
    }

    fun onAddStop(place: PlaceUiModel) {
        tracker.track(AddStopEvent(place.toAnalyticsModel(), place.id))
        performStopAction(place, addStop::invoke)
    }

    /**
     * Always acts on args.id. onSuccess runs only after the returned route has replaced the
     * current one.
     */
    private fun performStopAction(
        place: PlaceUiModel,
        action: suspend (String, PlaceUiModel) -> Outcome<Route>,
        onSuccess: () -> Unit = {},
    ) {
        viewModelScope.launch {
            when (val result = action(args.id, place)) {
                is Success -> {
                    route.update { result.data }
                    onSuccess()
                }

                is Failure -> showError(errorBuilder(result.error))
            }
        }
    }

    /**
     * MapLoaded releases the queued onReady work. Actions not listed here are ignored.
     */
    fun handleAction(action: RouteDetailAction) {
        when (action) {
            is RouteDetailAction.Close -> onClose()
            is RouteDetailAction.SaveRoute -> onSaveRoute()
            is RouteDetailAction.MapLoaded -> pendingActions.release()
            is RouteDetailAction.MapMoved -> onMapProjectionChanged(action.change)
            is RouteDetailAction.PoiClicked -> selectedPoi.update { action.poi }
            is RouteDetailAction.Dismiss -> selectedPoi.update { null }
            is RouteDetailAction.EditFilter -> onEditFilter(action.filter)
            is RouteDetailAction.PlaceOpened -> {
                val place = action.place
                sendAction(OpenPlace(place))
                if (route.value != null) {
                    tracker.track(OpenPlaceEvent(place.toAnalyticsModel(), place.id))
                }
            }

            is RouteDetailAction.SearchAreaSelected -> onSearchAreaSelected(action.option)
            is RouteDetailAction.ApplySearchArea -> {
                // Applying does nothing when no search area is being edited.
                val editing = currentState().editingSearchArea
                if (editing != null) {
                    val options = editing.options
                    val selectedIds = options.filter { it.selected }.map { it.id }
                    val areaId = editing.id
                    val result = FilterSelectionResult(areaId, selectedIds)
                    // The selection is applied only if a search area was loaded.
                    searchArea.update { it?.withSelection(result) }
                    // One event per selected option, none when nothing is selected. The label is
                    // null if an id has no matching option.
                    for (optionId in result.selectedIds) {
                        val option = options.firstOrNull { it.id == optionId }
                        tracker.track(SearchAreaFilterEvent(editing.name, option?.label, areaId))
                    }
                    onCloseEditingSearchArea()
                }
            }

            is RouteDetailAction.ClearSearchArea -> onClearSearchAreaSelection()
            is RouteDetailAction.CancelSearchArea -> onCloseEditingSearchArea()
            is RouteDetailAction.AddStop -> onAddStop(action.place)
            is RouteDetailAction.RemoveStop -> onRemoveStop(action.place, action.fromRouteInfo)
            is RouteDetailAction.EditRoute -> onEditRoute()
            is RouteDetailAction.OpenInMaps -> {
                val current = route.value
                if (current != null) {
                    val url = MapsDeeplinkBuilder.buildDirectionsUrl(current)
                    if (url != null) {
                        // route.value is read again here. Nothing suspends in between, so it is
                        // the same route as current.
                        route.value?.let {
                            tracker.track(OpenRouteItineraryEvent(trackedRoute(it), it.id))
                        }
                        sendAction(OpenUrl(url))
                    }
                }
            }

            is RouteDetailAction.Share -> onShare()
            RouteDetailAction.RequestLocation -> requestLocationPermission()
            else -> Unit
        }
    }

    private fun onClose() {
        // With no loaded route the screen closes directly, as for a saved one.
        val state = route.value?.state ?: RouteState.Saved
        val effect: UiEffect = when (state) {
            RouteState.Saved -> CloseEffect
            // Confirming tracks Discard and closes. Keeping editing only tracks and leaves the
            // screen open.
            RouteState.New -> DiscardDialog(
                stringsProvider.getString(R.string.route_detail_discard_route),
                stringsProvider.getString(R.string.route_detail_keep_editing),
                {
                    trackCloseRoute(EventParams.CloseRouteOption.Discard)
                    sendAction(CloseEffect)
                },
                { trackCloseRoute(EventParams.CloseRouteOption.KeepEditing) },
            )

            RouteState.Updated -> DiscardDialog(
                stringsProvider.getString(R.string.route_detail_discard_changes),
                stringsProvider.getString(R.string.route_detail_keep_editing),
                {
                    trackCloseRoute(EventParams.CloseRouteOption.Discard)
                    sendAction(CloseEffect)
                },
                { trackCloseRoute(EventParams.CloseRouteOption.KeepEditing) },
            )

            else -> return
        }
        sendAction(effect)
    }

    private fun onSaveRoute() {
        viewModelScope.launch {
            // The route is read when the coroutine starts. With none loaded, saving does nothing.
            val current = route.value ?: return@launch
            when (val result = saveRoute(current)) {
                is Success -> {
                    // The saved route replaces the current one before Save is tracked and the
                    // screen is closed.
                    route.update { result.data }
                    trackCloseRoute(EventParams.CloseRouteOption.Save)
                    sendAction(CloseEffect)
                }

                is Failure -> showError(errorBuilder(result.error))
            }
        }
    }

    private fun onMapProjectionChanged(change: MapProjectionChange) {
        // The state copy is for the UI. The flow feeds the debounced viewport in currentRouteArea.
        updateState { it.copy(mapProjection = change) }
        mapProjection.update { change }
    }

    private fun onEditFilter(filter: FilterItem) {
        tracker.track(RouteFiltersEvent(filter.text, filter.id))
        val section = filters.value.firstOrNull { it.id == filter.id }
        if (section != null) {
            val arguments = FiltersArguments(section.id, toSelectedOptions(section), section.enabledValue)
            // When the filter screen returns, filters are fetched again rather than built from its
            // result.
            sendAction(OpenFilters(arguments) {
                viewModelScope.launch {
                    val result = getRouteFilters.repository.getRouteFilters(args.id)
                    if (result is Success) {
                        filters.update { result.data }
                    }
                }
            })
        }
        // Runs even if no section matched. A filter whose id equals the search area key opens the
        // area editor, and when no section matched the editor is treated as enabled.
        searchArea.value?.takeIf { it.key == filter.id }?.let { area ->
            val editable = toEditableSearchArea(area, section?.enabledValue ?: true, null)
            updateState { it.copy(editingSearchArea = editable) }
        }
    }

    private fun onSearchAreaSelected(option: FilterOption) {
        updateState { state ->
            state.copy(
                editingSearchArea = state.editingSearchArea?.let { area ->
                    area.copy(options = area.options.map {
                        // Toggles only the tapped option. Clearing and applying are separate
                        // actions.
                        if (it.id == option.id) it.copy(selected = !it.selected) else it
                    })
                }
            )
        }
    }

    private fun onCloseEditingSearchArea() {
        updateState { it.copy(editingSearchArea = null) }
    }

    private fun onClearSearchAreaSelection() {
        updateState { state ->
            state.copy(
                editingSearchArea = state.editingSearchArea?.let { area ->
                    area.copy(options = area.options.map { it.copy(selected = false) })
                }
            )
        }
    }

    private fun onRemoveStop(place: PlaceUiModel, fromRouteInfo: Boolean) {
        val event: AnalyticsEvent = if (fromRouteInfo) {
            RemoveStopFromRouteInfoEvent(place.toAnalyticsModel(), place.id)
        } else {
            RemoveStopEvent(place.toAnalyticsModel(), place.id)
        }
        tracker.track(event)
        performStopAction(place, removeStop::invoke) {
            // The selection is cleared only when the removed place is the selected POI, so the
            // sheet doesn't show a stop that is gone.
            if (selectedPoi.value?.id == place.id) {
                selectedPoi.update { null }
            }
        }
    }

    private fun onEditRoute() {
        val current = route.value
        if (current != null) {
            tracker.track(EditRouteEvent(trackedRoute(current), current.id))
            // The id is taken at click time and passed to the edit result.
            sendAction(OpenRouteEdition { onEditRouteResult(it, current.id) })
        }
    }

    private fun onShare() {
        viewModelScope.launch {
            // Sharing is skipped when no route is loaded.
            route.value?.let { uiController.share(it) }
        }
    }

    override fun initialState() = defaultState
}
