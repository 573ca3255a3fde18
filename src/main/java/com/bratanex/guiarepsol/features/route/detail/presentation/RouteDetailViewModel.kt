/*
 * Runs a route detail screen: it loads one route by args.id along with its filter sections and
 * search area, holds them in MutableStateFlows and pushes UI changes through reducers. The route,
 * the search area and the debounced map projection combine into currentRouteArea. Work that needs
 * the map (area observing, POI loading, selected POI lookup, route collection) is queued in
 * pendingActions by load() and runs only once a SearchArea action releases it. User input arrives
 * through sendAction, whose handlers call use cases, replace route on success, send an alert on
 * failure and emit screen effects such as CloseEffect, DiscardDialog and OpenFilters.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import androidx.lifecycle.viewModelScope
import app.analytics.events.AddStopEvent
import app.analytics.events.AnalyticsEvent
import app.analytics.events.CloseRouteEvent
import app.analytics.events.EditRouteEvent
import app.analytics.events.RouteStopEvent as OpenPlaceEvent
import app.analytics.events.OpenRouteItineraryEvent
import app.analytics.events.RemoveStopEvent
import app.analytics.events.RemoveStopFromRouteInfoEvent
import app.analytics.events.ViewRutaEvent as RouteDetailViewEvent
import app.analytics.events.RouteFiltersEvent
import app.analytics.events.FilterRouteEvent as SearchAreaFilterEvent
import app.analytics.events.RouteInfo as TrackedItem
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseViewModel
import com.bratanex.guiarepsol.base.presentation.component.AuthGatewayComponent
import com.bratanex.guiarepsol.features.route.detail.presentation.debounceIf
import com.bratanex.guiarepsol.base.ui.compose.map.MapItem as MapPoi
import com.bratanex.guiarepsol.domain.analytics.EventParams
import com.bratanex.guiarepsol.domain.base.Either as Outcome
import com.bratanex.guiarepsol.domain.models.route.RouteState
import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter as FilterItem
import com.bratanex.guiarepsol.features.filters.advanced.presentation.FiltersArguments
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterSelectionResult
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteResult
import app.dispatch.DispatcherProvider as AppDispatchers
import app.dispatch.Left as Failure
import app.dispatch.Right as Success
import app.presentation.ErrorFactory
import app.presentation.ScreenProvider as PermissionsChecker
import app.presentation.Place as PlaceUiModel
import app.presentation.StringResolver
import app.presentation.Navigator as Tracker
import app.presentation.UiEffect
import app.presentation.toAnalyticsModel
import app.presentation.toCoordinates
import effects.CloseEffect
import effects.DiscardDialog
import effects.OpenFilters
import effects.OpenPlace
import effects.OpenRouteEdition
import effects.OpenUrl
import app.flags.GmsFlagStore as GetRouteFilters
import app.filters2.applySelection as withSelection
import app.filters.presentation.SubFilterPresentation as FilterOption
import app.filters.presentation.FilterPresentationMapper.toSelectablePresentation as toEditableSearchArea
import app.filters.presentation.FilterPresentationMapper.toFilterSelections as toSelectedOptions
import app.map.model.PlaceSummary as Place
import app.map.model.LocationViewport as Viewport
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import app.presentation.alert
import app.repository.ExploreFiltersRepository
import app.route.model.StopAction
import com.bratanex.guiarepsol.base.presentation.BaseViewModel.Companion.toStateFlow
import kotlinx.coroutines.launch
import app.map.MapProjectionChange
import navigation.PendingActions
import domain.api.PlaceRepositoryHolder as GetPlaceRoute
import domain.api.LocationListProvider as GetSavedPlaces
import app.route.model.EditRoute as EditRouteParams
import app.route.model.Route
import app.poi.usecase.PoiDetailsUseCase as AddStop
import app.poi.usecase.PoiRepositoryProvider as GetRouteArea
import app.poi.usecase.PoiSummaryUseCase as RemoveStop
import app.poi.usecase.RouteOrPreferencesSource as RouteByIdUseCase
import com.bratanex.guiarepsol.domain.usecases.route.GetRouteSearchArea as RouteSearchAreaSource
import app.poi.usecase.PoiRepositoryWrapper as RouteUseCase
import app.poi.usecase.KindedPoiRepository as SaveRoute
import app.filter.Filter
import app.filter.FilterSection
import kotlin.time.Duration.Companion.milliseconds

/**
 * Several dependencies share a type: getRoutePois and editRoute are both RouteUseCase, and
 * getRoute and updateRoutePreferences are both RouteByIdUseCase, so swapping two of these
 * arguments still compiles.
 */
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
) : LocationPermissionBaseViewModel<RouteDetailState, RouteDetailAction, UiEffect>(
    permissionsChecker, dispatchers, errorBuilder, tracker,
) {

    /**
     * Holds the place loaded for a map POI together with that POI; getPlaceWithPoi builds it.
     */
    data class PlaceWithPoi(val place: Place, val poi: MapPoi)

    /**
     * Either part may be null, for example when no search area has loaded yet.
     */
    data class RouteArea(
        val searchArea: String?,
        val viewport: Viewport?
    )

    /**
     * initialState returns this same instance.
     */
    val defaultState = RouteDetailState()

    /**
     * Holds the onReady work from load() until the SearchArea action calls release().
     */
    val pendingActions = PendingActions()

    /**
     * Set by PoiClicked and cleared by Dismiss, and also cleared when that POI's place is removed
     * as a stop.
     */
    val selectedPoi = MutableStateFlow<MapPoi?>(null)
    /**
     * Filled once in load() from getRouteFilters and left empty if that call fails.
     */
    val filters = MutableStateFlow<List<FilterSection>>(emptyList())
    /**
     * Loaded in load() and replaced with the user's selection when the area editor closes.
     */
    val searchArea = MutableStateFlow<Filter.Selectable?>(null)
    /**
     * Null until the first successful result, then replaced by each load, edit, add stop, remove
     * stop or save result.
     */
    val route = MutableStateFlow<Route?>(null)
    /**
     * Starts null, and the null filter in currentRouteArea means no area is emitted before the
     * first MapMoved.
     */
    val mapProjection = MutableStateFlow<MapProjectionChange?>(null)

    // Area of the loaded route, built from the selected search area and the debounced map viewport.
    val currentRouteArea = toStateFlow(combine(
        route.filterNotNull(),
        searchArea.mapLatest { it?.let(CurrentRouteAreaFilterIds) },
        mapProjection
            .filter { it != null }
            .debounceIf(500.milliseconds)
            .mapLatest(CurrentRouteAreaViewport),
        CurrentRouteAreaBuilder
    ))

    /**
     * Looks the POI up in the context of this route (args.id). A success is wrapped with the POI,
     * and a failure passes its error through unchanged.
     */
    internal suspend fun getPlaceWithPoi(poi: MapPoi): Outcome<PlaceWithPoi> =
        when (val result = getPlaceRoute.repository.getPlaceRoute(poi.id, args.id)) {
            is Success -> Success(PlaceWithPoi(result.value, poi))
            is Failure -> Failure(result.error)
        }

    /**
     * Sends nothing while no route has loaded.
     */
    internal fun trackCloseRoute(option: EventParams.CloseRouteOption) {
        val current = route.value
        if (current != null) {
            tracker.setState(CloseRouteEvent(trackedRoute(current), option, args.id))
        }
    }

    /**
     * Each missing summary field becomes an empty string, so a route with no summary yields six
     * empty strings in the order origin, destination, title, distance, stops, time.
     */
    internal fun trackedRoute(route: Route): TrackedItem.RouteInfoComplete {
        val details = route.summary
        return TrackedItem.RouteInfoComplete(
            details?.origin?.stopName ?: "",
            details?.destination?.stopName ?: "",
            details?.title ?: "",
            details?.distance ?: "",
            details?.stopsNumber ?: "",
            details?.time ?: ""
        )
    }

    /**
     * The four launches below run concurrently, so the route, the filters and the search area can
     * arrive in any order.
     */
    override fun load() {
        super.load()
        viewModelScope.launch {
            // The start reducer runs before the request, so the loading state shows while getRoute
            // is pending.
            reduceState(LoadStartReducer)
            when (val result = getRoute.repository.getRoute(args.id)) {
                is Success -> {
                    val loaded = result.value
                    // The end reducer runs before route is set, so the state leaves loading before
                    // the collectors see the new route.
                    reduceState(LoadEndReducer)
                    route.update { loaded }
                    tracker.setState(
                        RouteDetailViewEvent(EventParams.Status.Ok, trackedRoute(loaded), loaded.id)
                    )
                }

                is Failure -> {
                    reduceState(LoadFailedReducer)
                    sendAlert(errorBuilder.alert(result.error))
                    // The failure event is sent only when route already holds a value from an
                    // earlier update. On a first failed load it is null and only the alert goes
                    // out.
                    route.value?.let { current ->
                        tracker.setState(
                            RouteDetailViewEvent(EventParams.Status.Ko, trackedRoute(current), current.id)
                        )
                    }
                }
            }
        }

        viewModelScope.launch {
            val result = (getRouteFilters.store as ExploreFiltersRepository).getRouteFilters(args.id)
            if (result is Success) {
                filters.update { result.value }
                // routeDetailLoadCollect starts only after the filters load successfully. On
                // failure filters stay empty and it never starts.
                routeDetailLoadCollect()
            }
        }

        viewModelScope.launch {
            // On failure searchArea stays null, so the combine below never reaches its area?.let
            // branch.
            val result = getRouteSearchArea()
            if (result is Success) {
                searchArea.update { result.value }
            }
        }

        viewModelScope.launch {
            // Both flows start with a value (an empty list and null). The state gets the filters,
            // with the search area last, once the search area has loaded, and again on every change.
            combine(filters, searchArea) { sections, area -> sections to area }
                .collectLatest { (sections, area) ->
                    area?.let { FiltersLoadedAction(MapFiltersMapper(sections, it)) }
                }
        }

        // Each block launches its own coroutine in viewModelScope, so one failing or suspending
        // does not hold up the others.
        val onReady = {
            reduceState(LocationEnabledReducer)
            viewModelScope.launch {
                observeRouteAreas()
            }
            viewModelScope.launch {
                loadRoutePois(this@RouteDetailViewModel)
            }
            viewModelScope.launch {
                // A newer selection cancels the pending lookup. A null POI or a failed lookup both
                // leave selectedPlace Dismissed.
                loadSelectedPoi(this@RouteDetailViewModel)
            }
            viewModelScope.launch {
                collectRoute()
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
     * A null routeId falls back to args.id. A missing origin or destination is passed as null and
     * not converted.
     */
    fun onEditRouteResult(result: EditRouteResult, routeId: String?) {
        val params = EditRouteParams(
            routeId ?: args.id,
            result.name,
            result.origin?.toCoordinates(),
            result.destination?.toCoordinates(),
        )
        viewModelScope.launch {
            // The route flow is replaced only on success. A failure keeps the previous route and
            // shows an alert.
            reduceState(EditRouteStartReducer)
            when (val outcome = editRoute.repository.editRoute(params)) {
                is Success -> {
                    val edited = outcome.value
                    reduceState(EditRouteDoneReducer)
                    route.update { edited }
                }

                is Failure -> {
                    reduceState(EditRouteFailedReducer)
                    sendAlert(errorBuilder.alert(outcome.error))
                }
            }
        }
    }

    fun onAddStop(place: PlaceUiModel) {
        // The event is sent before the request, so it is recorded even when adding the stop fails.
        tracker.setState(AddStopEvent(place.toAnalyticsModel(), place.id))
        performStopAction(place, addStop::fetchPois)
    }

    /**
     * Builds a StopAction from args.id and the place id. On success it replaces route first and
     * then runs onSuccess. On failure it sends an alert and onSuccess does not run.
     */
    private fun performStopAction(
        place: PlaceUiModel,
        action: suspend (StopAction) -> Outcome<Route>,
        onSuccess: () -> Unit = {},
    ) {
        viewModelScope.launch {
            when (val result = action(StopAction(args.id, place.id))) {
                is Success -> {
                    route.update { result.value }
                    onSuccess()
                }

                is Failure -> sendAlert(errorBuilder.alert(result.error))
            }
        }
    }

    /**
     * SearchArea (the map has loaded) releases the queued onReady work. Actions not listed here
     * are ignored.
     */
    fun sendAction(action: RouteDetailAction) {
        // Action names do not match their handlers one to one: Save runs onClose, Stop runs
        // onSaveRoute, and SetLoading passes its isLoading flag as fromRouteInfo to onRemoveStop.
        when (action) {
            is RouteDetailAction.Save -> onClose()
            is RouteDetailAction.Stop -> onSaveRoute()
            is RouteDetailAction.SearchArea -> pendingActions.release()
            is RouteDetailAction.MapMoved -> onMapProjectionChanged(action.change)
            is RouteDetailAction.PoiClicked -> selectedPoi.update { action.poi }
            is RouteDetailAction.Dismiss -> selectedPoi.update { null }
            is RouteDetailAction.FilterChanged -> onEditFilter(action.filter)
            is RouteDetailAction.PlaceOpened -> {
                val place = action.place
                // The place always opens, and the analytics event is added only when a route has
                // loaded.
                sendAction(OpenPlace(place))
                if (route.value != null) {
                    tracker.setState(OpenPlaceEvent(place.toAnalyticsModel(), place.id))
                }
            }

            is RouteDetailAction.OptionSelected -> onSearchAreaSelected(action.option)
            is RouteDetailAction.Close -> {
                // Applies the editor's choice to searchArea and then closes the editor. For
                // example, options a (selected), b and c (selected) give selectedIds [a, c], the
                // area is updated, and two filter events are sent. With nothing selected, the
                // empty selection is still applied and no event is sent. Without an open editor
                // nothing happens.
                val editing = currentState().editingSearchArea
                if (editing != null) {
                    val options = editing.subFilters
                    val selectedIds = options.filter { it.isSelected }.map { it.id }
                    val areaId = editing.id
                    val result = FilterSelectionResult(areaId, selectedIds)
                    searchArea.update { it?.withSelection(result) }
                    for (optionId in result.selectedIds) {
                        // The ids come from this same options list, and the title is passed on as
                        // nullable either way.
                        val option = options.firstOrNull { it.id == optionId }
                        tracker.setState(SearchAreaFilterEvent(editing.title, option?.title, areaId))
                    }
                    onCloseEditingSearchArea()
                }
            }

            is RouteDetailAction.ClearFilters -> onClearSearchAreaSelection()
            is RouteDetailAction.Refresh -> onCloseEditingSearchArea()
            is RouteDetailAction.PlaceSelected -> onAddStop(action.place)
            is RouteDetailAction.SetLoading -> onRemoveStop(action.place, action.isLoading)
            is RouteDetailAction.EditRoute -> onEditRoute()
            is RouteDetailAction.OpenInMaps -> {
                // Nothing happens when no route has loaded or when no directions URL can be built
                // from it. Otherwise the itinerary event is sent before the URL opens.
                val current = route.value
                if (current != null) {
                    val url = MapsDeeplinkBuilder.buildDirectionsUrl(current)
                    if (url != null) {
                        route.value?.let {
                            tracker.setState(OpenRouteItineraryEvent(trackedRoute(it), it.id))
                        }
                        sendAction(OpenUrl(url))
                    }
                }
            }

            is RouteDetailAction.Share -> onShare()
            // Handled by onRequestLocation from the base view model.
            RouteDetailAction.Start -> onRequestLocation()
            else -> Unit
        }
    }

    /**
     * A null route counts as Saved and closes straight away. New and Updated routes first show a
     * dialog with different prompt text. Its first callback tracks Discard and closes, and its
     * second callback only tracks KeepEditing. Any other state returns without an effect.
     */
    private fun onClose() {
        val state = route.value?.state ?: RouteState.Saved
        val effect: UiEffect = when (state) {
            RouteState.Saved -> CloseEffect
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

    /**
     * Does nothing when no route has loaded. On success route is replaced before the Save event,
     * so trackedRoute reads the returned route, and then the screen closes.
     */
    private fun onSaveRoute() {
        viewModelScope.launch {
            val current = route.value ?: return@launch
            when (val result = saveRoute.repository.fetchRouteSummary(current.id)) {
                is Success -> {
                    route.update { result.value }
                    trackCloseRoute(EventParams.CloseRouteOption.Save)
                    sendAction(CloseEffect)
                }

                is Failure -> sendAlert(errorBuilder.alert(result.error))
            }
        }
    }

    /**
     * The reducer gets every change right away, while currentRouteArea sees the same change only
     * through debounceIf(500.milliseconds).
     */
    private fun onMapProjectionChanged(change: MapProjectionChange) {
        reduceState(MapProjectionChangedReducer(change))
        mapProjection.update { change }
    }

    private fun onEditFilter(filter: FilterItem) {
        // The event is sent for every filter tap, whether or not any section or area matches its
        // id.
        tracker.setState(RouteFiltersEvent(filter.text, filter.id))
        val section = filters.value.firstOrNull { it.id == filter.id }
        if (section != null) {
            val arguments = FiltersArguments(section.id, toSelectedOptions(section), section.enableFilters)
            // The filter screen's result is applied to the filters, which then update the route's
            // preferences (routeDetailLoadCollect).
            sendAction(OpenFilters(arguments, RouteDetailViewModelOnEditFilterSelection(this)))
        }
        // Runs even if no section matched. A filter whose id equals the search area id opens the
        // area editor, and when no section matched the editor is treated as enabled.
        searchArea.value?.takeIf { it.id == filter.id }?.let { area ->
            val editable = toEditableSearchArea(area, section?.enableFilters ?: true, null)
            reduceState(RouteDetailViewModelOnEditFilterArea(editable))
        }
    }

    private fun onSearchAreaSelected(option: FilterOption) {
        // Clearing and applying are separate actions.
        reduceState(SearchAreaSelectedReducer(option))
    }

    private fun onCloseEditingSearchArea() {
        reduceState(RouteDetailViewModelOnCloseEditingSearchArea1)
    }

    private fun onClearSearchAreaSelection() {
        reduceState(RouteDetailViewModelOnClearSearchAreaSelection1)
    }

    /**
     * fromRouteInfo only chooses which remove event is sent. The event goes out before the
     * request. After a successful removal the selected POI is cleared if its id equals the removed
     * place's id.
     */
    private fun onRemoveStop(place: PlaceUiModel, fromRouteInfo: Boolean) {
        val event: AnalyticsEvent = if (fromRouteInfo) {
            RemoveStopFromRouteInfoEvent(place.toAnalyticsModel(), place.id)
        } else {
            RemoveStopEvent(place.toAnalyticsModel(), place.id)
        }
        tracker.setState(event)
        performStopAction(place, removeStop::invoke) {
            if (selectedPoi.value?.id == place.id) {
                selectedPoi.update { null }
            }
        }
    }

    /**
     * Does nothing when no route has loaded.
     */
    private fun onEditRoute() {
        val current = route.value
        if (current != null) {
            tracker.setState(EditRouteEvent(trackedRoute(current), current.id))
            // The chosen option (name, points or preferences) goes to RouteDetailViewModelOnEditRoute.
            sendAction(OpenRouteEdition(RouteDetailViewModelOnEditRoute(this, current)))
        }
    }

    private fun onShare() {
        // runShareRoute runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            runShareRoute(this@RouteDetailViewModel)
        }
    }

    /**
     * Returns the defaultState field, so every call gives the same instance.
     */
    override fun initialState() = defaultState
}
