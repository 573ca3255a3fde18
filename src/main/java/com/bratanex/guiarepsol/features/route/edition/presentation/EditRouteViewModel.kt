/*
 * Runs the screen that edits a stored route's name or its origin and destination, keeping the
 * user's picks in an EditRouteBuilder and the visible form in EditRouteState. load() fetches the
 * route, picks NameState or PointsState from args.option, and starts collecting the merged origin
 * and destination queries. Queries arrive through onEvent. Each is debounced, clears a stale pick,
 * and is turned into predictions. Picks, from a prediction or from the device location, go through
 * updateBuilder, which keeps isSaveEnabled in step. The Clear event then builds an
 * EditRouteResult, tracks an analytics event and emits it, asking for confirmation first when the
 * route has stops.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import app.analytics.events.ConfirmEditRouteOriginDestinationEvent
import app.analytics.events.RouteInfo
import app.analytics.events.SaveRouteNameEvent
import app.analytics.events.TargetedEvent
import android.Manifest
import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.domain.models.location.LocationSearchType
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.map.model.Address
import app.poi.usecase.RouteOrPreferencesSource
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.presentation.retryAlert
import app.presentation.toParcelable
import domain.api.PlaceQuery
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.SuspendFetcher
import editroute.EditRouteBuilder
import editroute.EditRouteState
import app.interop.orDefault as normalize
import app.map.model.Coordinates
import app.map.model.CoordinatesSearch
import app.map.model.LocationSearch
import logic.BooleanArrays.allOf
import logic.BooleanArrays.allOf as allTrue
import journey.SearchByPoint
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import route.model.PredictionItem as LocationPrediction
import route.model.NearMeResult
import route.model.PredictionItem2
import route.model.toPredictionItems
import app.route.model.Route

/**
 * FlowPreview opt-in covers the debounce used on the query flow in load().
 */
@Suppress("OPT_IN_USAGE")
@OptIn(FlowPreview::class)
class EditRouteViewModel(
    private val args: EditRouteArgs,
    private val getRoute: RouteOrPreferencesSource,
    private val permissionsChecker: ScreenProvider,
    private val getUserLocation: SuspendFetcher,
    private val searchByLocation: PlaceRepositoryHolder,
    private val searchAddress: PlaceQuery,
    private val getLocationCoordinates: PlaceSourceImpl,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<EditRouteState, RouteSearchEvent, EditRouteEffect>(dispatchers, errorBuilder, tracker) {

    /**
     * Held in a field so every initialState() call returns the same instance.
     */
    private val initialState = EditRouteState()

    override fun initialState() = initialState

    /**
     * Set only by a successful loadRoute. While it is null, Clear sees no stops and never shows
     * the confirmation dialog.
     */
    private var route: Route? = null
    /**
     * Latest typed query per field. The null start value is filtered out of searchFlow, so nothing
     * is emitted until the first JourneyPointChanged for that point.
     */
    private val originSearch = MutableStateFlow<SearchByPoint?>(null)
    private val destinationSearch = MutableStateFlow<SearchByPoint?>(null)

    /**
     * Mirrors each raw query into PointsState before any debounce, so the text field follows
     * typing at once. The flow is cold, so neither the mirroring nor the search runs until load()
     * collects it. In NameState the mirroring is skipped.
     */
    private val searchFlow = merge(
        originSearch.filterNotNull().onEach { search ->
            (currentState() as EditRouteState).optionState.let { optionState ->
                if (optionState is RouteEditState.PointsState)
                    setState {
                        copy(optionState = optionState.copy(origin = search.query))
                    }
            }
        },
        destinationSearch.filterNotNull().onEach { search ->
            (currentState() as EditRouteState).optionState.let { optionState ->
                if (optionState is RouteEditState.PointsState)
                    setState {
                        copy(optionState = optionState.copy(destination = search.query))
                    }
            }
        })

    /**
     * Replaced on every change rather than mutated; change it only through updateBuilder so
     * isSaveEnabled is recomputed.
     */
    private var builder = EditRouteBuilder()

    fun onEvent(event: RouteSearchEvent) {
        when (event) {
            is RouteSearchEvent.QueryChanged -> {
                (currentState() as EditRouteState).optionState.let { optionState ->
                    if (optionState is RouteEditState.NameState) {
                        // The visible name changes only in NameState, but the builder name below
                        // is updated in every state.
                        setState {
                            copy(optionState = RouteEditState.NameState(event.value))
                        }
                    }
                }
                updateBuilder { copy(name = event.value) }
            }

            is RouteSearchEvent.JourneyPointChanged -> {
                when (event.point) {
                    // Only the flow's value changes here; the collection started in load() picks
                    // it up.
                    RouteCreationJourneyPoint.Origin -> originSearch.update {
                        SearchByPoint(event.point, event.value)
                    }

                    RouteCreationJourneyPoint.Destination ->
                        destinationSearch.update { SearchByPoint(event.point, event.value) }
                }
            }

            is RouteSearchEvent.LocationSelected -> when (event.result) {
                is NearMeResult -> {
                    // Status for fine and coarse location; either one granted is enough to read
                    // the user location.
                    val permissions = listOf(
                        permissionsChecker.createScreen(Manifest.permission.ACCESS_FINE_LOCATION),
                        permissionsChecker.createScreen(Manifest.permission.ACCESS_COARSE_LOCATION)
                    )
                    if (permissions.any { it is PermissionStatus.Granted }) {
                        selectUserLocation()
                    } else {
                        // When a denied permission asks for a rationale, the ActionEffect callback
                        // checks both permissions again and selects only if one is now granted.
                        // Otherwise the LoadingEffect's Boolean argument decides whether to
                        // select.
                        if (permissions.filterIsInstance<PermissionStatus.Denied>()
                                .any { it.shouldShowRationale }
                        ) {
                            sendAction(EditRouteEffect.ActionEffect {
                                if (listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .any { permissionsChecker.createScreen(it) is PermissionStatus.Granted })
                                    selectUserLocation()
                            })
                        } else {
                            sendAction(EditRouteEffect.LoadingEffect {
                                if (it)
                                    selectUserLocation()
                            })
                        }
                    }
                }

                is LocationPrediction -> {
                    // Resolves the prediction's id to coordinates before it can be used as a route
                    // point.
                    viewModelScope.launch {
                        val result = getLocationCoordinates.repository
                            .getCoordinates(
                                CoordinatesSearch(
                                    id = event.result.id,
                                    type = LocationSearchType.Location
                                )
                            )
                        // A failed coordinate lookup aborts the selection and raises an alert.
                        val coordinates: Either<Coordinates> = when (result) {
                            is Right -> Right(result.value.coordinates)
                            is Left -> {
                                // Retry sends the same event again, repeating the lookup.
                                sendAlert(errorBuilder.retryAlert(result.error, onRetry = { onEvent(event) }))
                                return@launch
                            }
                        }
                        val item = LocationItem.NamedLocation(
                            name = event.result.name,
                            coordinates = coordinates.getOrNull().normalize()
                        )
                        val point = event.result.point
                        // Only the point named by the prediction is replaced; the other pick is
                        // kept.
                        updateBuilder {
                            copy(
                                origin = if (point == RouteCreationJourneyPoint.Origin) item else origin,
                                destination = if (point == RouteCreationJourneyPoint.Destination) item else destination
                            )
                        }
                        (currentState() as EditRouteState).optionState.let { optionState ->
                            if (optionState is RouteEditState.PointsState)
                                // An origin pick turns off isMyLocationEnabled and moves focus to
                                // Destination. A destination pick clears the focus. Both empty the
                                // result list.
                                setState {
                                    copy(
                                        optionState = optionState.copy(
                                            origin = if (point == RouteCreationJourneyPoint.Origin) event.result.name
                                            else optionState.origin,
                                            destination = if (point == RouteCreationJourneyPoint.Destination) event.result.name
                                            else optionState.destination,
                                            isMyLocationEnabled = if (point == RouteCreationJourneyPoint.Origin) false
                                            else optionState.isMyLocationEnabled,
                                            focusPoint = if (point == RouteCreationJourneyPoint.Destination) null
                                            else RouteCreationJourneyPoint.Destination,
                                            searchResults = emptyList()
                                        )
                                    )
                                }
                        }
                    }
                }

                else -> {}
            }

            is RouteSearchEvent.Clear -> {
                // Coordinates come from the builder picks, not from the texts shown, so a typed
                // query that was never picked leaves the matching point null.
                val origin = builder.origin?.coordinates
                val destination = builder.destination?.coordinates
                val result = EditRouteResult(
                    name = builder.name,
                    origin = origin?.toParcelable(),
                    destination = destination?.toParcelable(),
                )
                // Stops of the loaded route; empty when the route has not loaded.
                val stops = route?.summary?.stops.orEmpty()

                // With both points picked and at least one stop, a dialog is shown first. For a
                // route with 3 stops the index is 3. Only onConfirm tracks the event and emits the
                // result.
                val eventEffect =
                    if (allOf(origin != null, destination != null, stops.size > 0)) {
                        EditRouteEffect.DialogEffect(
                            index = stops.size,
                            onConfirm = {
                                tracker.setState(
                                    ConfirmEditRouteOriginDestinationEvent(builder.toRouteParams(), args.routeId)
                                )
                                sendAction(EditRouteEffect.ResultEffect(result))
                            },
                            // Cancelling only builds the route params; no event is sent.
                            onCancel = {
                                builder.toRouteParams()
                            }
                        )
                    } else {
                        // The tracking event follows the current form. With any other form,
                        // including no view state yet, onEvent returns here and neither tracks nor
                        // emits a result.
                        val trackEvent: TargetedEvent =
                            when (viewStateLiveData.value?.optionState) {
                                is RouteEditState.NameState ->
                                    SaveRouteNameEvent(builder.toRouteParams(), args.routeId)

                                is RouteEditState.PointsState ->
                                    ConfirmEditRouteOriginDestinationEvent(builder.toRouteParams(), args.routeId)

                                else -> return
                            }
                        tracker.setState(trackEvent)
                        EditRouteEffect.ResultEffect(result)
                    }

                sendAction(eventEffect)
            }

            else -> {}
        }
    }

    /**
     * Each call fetches the route again and launches another collection of searchFlow.
     */
    fun load() {
        loadRoute()

        viewModelScope.launch {
            searchFlow
                .debounce {
                    if (it.query.isNullOrBlank())
                        0L
                    else
                        500L
                }.onEach(::maybeResetBuilder)
                .mapLatest(::searchPredictions)
                .collectLatest { result ->
                    (currentState() as EditRouteState).optionState.let { optionState ->
                        if (optionState is RouteEditState.PointsState)
                            // A failed search shows an empty list, and the loading flag is cleared
                            // in both cases.
                            setState {
                                copy(
                                    optionState = optionState.copy(
                                        searchResults = result.getOrNull().orEmpty(),
                                        isLoading = false
                                    )
                                )
                            }
                    }
                }
        }
    }

    /**
     * Shows the processing flag for the duration of the fetch and clears it on both outcomes.
     */
    private fun loadRoute() {
        viewModelScope.launch {
            setState { copy(isProcessing = true) }
            @Suppress("UNCHECKED_CAST")
            when (val result = getRoute.fetchRouteOrPreferences(args.routeId) as Either<Route>) {
                is Right -> {
                    val route = result.value
                    this@EditRouteViewModel.route = route
                    // The option in the arguments fixes which form the screen shows, filled from
                    // the route summary.
                    val optionState = when (this@EditRouteViewModel.args.option) {
                        EditRouteOption.Name -> RouteEditState.NameState(
                            name = route.summary?.title
                        )

                        EditRouteOption.Points -> RouteEditState.PointsState(
                            origin = route.summary?.origin?.pointName,
                            destination = route.summary?.destination?.pointName
                        )

                        EditRouteOption.Preferences -> TODO()
                    }
                    setState { copy(isProcessing = false, optionState = optionState) }
                }

                is Left -> {
                    setState { copy(isProcessing = false) }
                    // Retry runs the whole fetch again.
                    sendAlert(errorBuilder.retryAlert(result.error, onRetry = ::loadRoute))
                }
            }
        }
    }

    /**
     * Chains device location, then address lookup, into a UserLocation. A failure at either step
     * ends the call with no state change and no alert.
     */
    fun selectUserLocation() {
        viewModelScope.launch {
            val address: Either<Address> = when (val coordinates = getUserLocation.fetch()) {
                is Right -> searchAddress.repository.getAddress(coordinates.value)
                is Left -> Left(coordinates.error)
            }
            val userLocation: Either<LocationItem.UserLocation> = when (address) {
                is Right -> Right(
                    LocationItem.UserLocation(
                        address = address.value.address,
                        coordinates = address.value.coordinates
                    )
                )

                is Left -> Left(address.error)
            }
            if (userLocation is Right) {
                val location = userLocation.value
                // The form is updated only in PointsState, but the builder origin is set in every
                // state.
                val state = (currentState() as EditRouteState).optionState
                if (state is RouteEditState.PointsState)
                    setState {
                        copy(
                            optionState = state.copy(
                                origin = location.address,
                                focusPoint = RouteCreationJourneyPoint.Destination,
                                isMyLocationEnabled = true,
                                searchResults = emptyList()
                            )
                        )
                    }
                updateBuilder { copy(origin = location) }
            }
        }
    }

    // Save is enabled once the edited part is set: a non-blank name, or both origin and destination.
    fun updateBuilder(update: EditRouteBuilder.() -> EditRouteBuilder) {
        builder = builder.update()
        // Example: in PointsState with an origin picked and no destination, the second flag is
        // false and save stays off. In NameState a name of "  " turns it off, because the point
        // flags are already true.
        setState {
            copy(
                isSaveEnabled = allTrue(
                    builder.origin != null || optionState is RouteEditState.NameState,
                    builder.destination != null || optionState is RouteEditState.NameState,
                    !builder.name.isNullOrBlank() || optionState is RouteEditState.PointsState
                )
            )
        }
    }

    /**
     * Compares the debounced query with the text of the current pick, the name for a prediction or
     * the address for the user location. With no pick there is nothing to reset.
     */
    private fun maybeResetBuilder(searchByPoint: SearchByPoint) {
        val wasChanged = when (searchByPoint.point) {
            RouteCreationJourneyPoint.Origin -> when (builder.origin) {
                is LocationItem.NamedLocation -> (builder.origin as LocationItem.NamedLocation).name != searchByPoint.query
                is LocationItem.UserLocation -> (builder.origin as LocationItem.UserLocation).address != searchByPoint.query
                null -> false
            }

            RouteCreationJourneyPoint.Destination -> when (builder.destination) {
                is LocationItem.NamedLocation -> (builder.destination as LocationItem.NamedLocation).name != searchByPoint.query
                is LocationItem.UserLocation -> (builder.destination as LocationItem.UserLocation).address != searchByPoint.query
                null -> false
            }
        }
        // if there was a change in the search query, we reset the builder so the user must select an option again
        if (wasChanged) {
            // Example: with origin "Madrid" picked, typing "Madri" differs, so the origin pick is
            // cleared and the my-location flag is switched off.
            when (searchByPoint.point) {
                RouteCreationJourneyPoint.Origin -> {
                    updateBuilder { copy(origin = null) }
                    (currentState() as EditRouteState).optionState.let { optionState ->
                        if (optionState is RouteEditState.PointsState)
                            setState {
                                copy(
                                    optionState = optionState.copy(isMyLocationEnabled = false)
                                )
                            }
                    }
                }

                RouteCreationJourneyPoint.Destination -> {
                    // Clearing a destination pick changes no form fields.
                    updateBuilder { copy(destination = null) }
                }
            }
        }
    }

    /**
     * A blank query makes no network call. The origin gets just the NearMeResult entry and the
     * destination an empty list.
     */
    private suspend fun searchPredictions(searchByPoint: SearchByPoint): Either<List<PredictionItem2>> {
        if (searchByPoint.query.isNullOrBlank())
            return Right(
                if (searchByPoint.point == RouteCreationJourneyPoint.Origin)
                    listOf(NearMeResult)
                else
                    emptyList()
            )

        (currentState() as EditRouteState).optionState.let { optionState ->
            if (optionState is RouteEditState.PointsState)
                setState { copy(optionState = optionState.copy(isLoading = true)) }
        }
        // A failed location fetch gives null coordinates, and the search still runs without them.
        val coordinates = getUserLocation.fetch().getOrNull()
        val result = searchByLocation.repository.search(
            LocationSearch(
                term = searchByPoint.query,
                coordinates = coordinates,
                includePlaces = false
            )
        )
        // Predictions are tagged with the field's point, which the LocationPrediction branch of
        // onEvent reads back.
        return when (result) {
            is Right -> Right(result.value.toPredictionItems(point = searchByPoint.point))
            is Left -> Left(result.error)
        }
    }
}

/**
 * Analytics payload built from the builder. A missing pick or name becomes an empty string, and
 * kms, stops and time are always null.
 */
private fun EditRouteBuilder.toRouteParams() =
    RouteInfo.RouteInfoComplete(
        origin = when (val origin = this.origin) {
            is LocationItem.NamedLocation -> origin.name.orEmpty()
            is LocationItem.UserLocation -> origin.address.orEmpty()
            null -> ""
        },
        destination = when (val destination = this.destination) {
            is LocationItem.NamedLocation -> destination.name.orEmpty()
            is LocationItem.UserLocation -> destination.address.orEmpty()
            null -> ""
        },
        routeName = name.orEmpty(),
        kms = null, stops = null, time = null
    )
