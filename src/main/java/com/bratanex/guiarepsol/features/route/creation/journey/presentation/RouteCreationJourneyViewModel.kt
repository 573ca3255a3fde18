/*
 * Drives the screen where a user picks a route's origin and destination: typed text for each point
 * goes through a debounced search that fills a predictions list, and a chosen prediction or the
 * device location is resolved to coordinates. Text edits land in two state flows, which are
 * merged, copied into the displayed names and fed to a search pipeline that only runs once load()
 * has started it. Resolved points live in a private builder kept apart from the UI state, and
 * every builder change recomputes isReady. Editing a point's text away from its resolved name
 * clears that point again. When both points have coordinates, the Cancel action passes them and
 * their names to the parent view model.
 */
package com.bratanex.guiarepsol.features.route.creation.journey.presentation

import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.domain.models.location.LocationSearchType
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationEvent
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationViewModel
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationLocation.Location
import com.bratanex.guiarepsol.features.route.creation.journey.presentation.RouteCreationLocation.UserLocation
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import logic.BooleanArrays as EvaluatorUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.map.model.Address as Address2
import app.map.model.Coordinates
import app.map.model.CoordinatesSearch
import app.map.model.LocationSearch
import route.model.NearMeResult
import route.model.PredictionItem
import route.model.PredictionItem2
import route.model.toPredictionItems
import app.presentation.ErrorFactory
import app.presentation.retryAlert
import app.presentation.Navigator
import app.presentation.ScreenProvider
import domain.api.PlaceQuery
import domain.api.PlaceRepositoryHolder
import domain.api.PlaceSourceImpl
import domain.api.SuspendFetcher
import app.interop.orDefault
import com.bratanex.guiarepsol.base.presentation.BaseAction as RouteCreationJourneyViewAction
import app.interop.toRight as right
import app.route.creation.ChildRouteViewModel

class RouteCreationJourneyViewModel(
    private val permissionsChecker: ScreenProvider,
    private val getUserLocation: SuspendFetcher,
    private val searchByLocation: PlaceRepositoryHolder,
    private val searchAddress: PlaceQuery,
    private val getLocationCoordinates: PlaceSourceImpl,
    parentViewModel: RouteCreationViewModel,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : ChildRouteViewModel<
    RouteCreationJourneyState,
    RouteCreationJourneyAction,
    RouteCreationJourneyViewAction,
>(parentViewModel, dispatchers, errorBuilder, tracker) {

    /**
     * Held once so initialState() returns the same instance on every call.
     */
    private val defaultState = RouteCreationJourneyState()

    /**
     * Holds the resolved origin and destination. It is reassigned only inside updateBuilder, which
     * keeps isReady in step with it.
     */
    private var builder = RouteCreationJourneyBuilder(null, null)

    /**
     * Latest typed query for each point. The value stays null until the first edit or until load()
     * seeds it, and filterNotNull keeps that null from ever reaching the search.
     */
    private val originState = MutableStateFlow<SearchByPoint?>(null)
    private val destinationState = MutableStateFlow<SearchByPoint?>(null)

    /**
     * Cold flow that nothing collects until load() does. Each query writes its text into the
     * displayed name before the debounce, so the field shows what was typed at once while the
     * search waits.
     */
    private val currentSearch = merge(
        originState
            .filterNotNull()
            .onEach { setState { copy(originName = it.text) } },
        destinationState.filterNotNull().onEach {
            setState {
                copy(destinationName = it.text)
            }
        },
    )

    /**
     * Applies one user action to the flows, the builder or the parent.
     */
    fun handleAction(action: RouteCreationJourneyAction) {
        when (action) {
            is RouteCreationJourneyAction.PointChanged -> {
                val (query, point) = action.value to action.point
                when (point) {
                    // Pushes a new query into the matching flow, which drives the name update and
                    // a fresh search through currentSearch.
                    RouteCreationJourneyPoint.Origin -> originState.value = SearchByPoint(point = point, text = query)
                    RouteCreationJourneyPoint.Destination -> destinationState.value = SearchByPoint(point = point, text = query)
                }
            }

            is RouteCreationJourneyAction.ItemSelected -> {
                // Only NearMeResult and PredictionItem are handled; any other kind of result is
                // ignored.
                when (val autocomplete = action.result) {
                    is NearMeResult -> onSelectNearMe()
                    is PredictionItem -> viewModelScope.launch {
                        // Looks up the coordinates of the chosen prediction by its id.
                        val result = getLocationCoordinates.repository.getCoordinates(
                            CoordinatesSearch(
                                id = autocomplete.id,
                                type = LocationSearchType.Location,
                            )
                        )
                        // A failed coordinate lookup aborts the selection and raises an alert.
                        val coordinates: Either<Coordinates> = when (result) {
                            is Right -> Right(result.value.coordinates)
                            is Left -> {
                                // The retry callback dispatches the same action again, which
                                // repeats the whole lookup.
                                sendAlert(errorBuilder.retryAlert(result.error, onRetry = { handleAction(action) }))
                                return@launch
                            }
                        }
                        val location = Location(
                            name = autocomplete.name,
                            coordinates = coordinates.getOrNull().orDefault(),
                        )
                        // Replaces only the point the prediction belongs to and keeps the other
                        // one as it was.
                        updateBuilder {
                            RouteCreationJourneyBuilder(
                                origin = when (autocomplete.point) {
                                    RouteCreationJourneyPoint.Origin -> location
                                    else -> origin
                                },
                                destination = when (autocomplete.point) {
                                    RouteCreationJourneyPoint.Destination -> location
                                    else -> destination
                                },
                            )
                        }
                        // These names are written to the state and not to the query flows, so
                        // picking an item starts no new search. Picking an origin moves the focus
                        // to Destination and clears isUserLocation. Picking a destination sets the
                        // focus to null.
                        setState {
                            copy(
                                originName = when (autocomplete.point) {
                                    RouteCreationJourneyPoint.Origin -> autocomplete.name
                                    else -> originName
                                },
                                destinationName = when (autocomplete.point) {
                                    RouteCreationJourneyPoint.Destination -> autocomplete.name
                                    else -> destinationName
                                },
                                point = when (autocomplete.point) {
                                    RouteCreationJourneyPoint.Origin -> RouteCreationJourneyPoint.Destination
                                    else -> null
                                },
                                predictions = emptyList(),
                                isUserLocation = when (autocomplete.point) {
                                    RouteCreationJourneyPoint.Origin -> false
                                    else -> isUserLocation
                                },
                            )
                        }
                    }

                    else -> Unit
                }
            }

            is RouteCreationJourneyAction.Cancel -> {
                // Returns without notifying the parent while either point is still unresolved.
                val origin = builder.origin?.coordinates ?: return
                val destination = builder.destination?.coordinates ?: return
                // The check above has already proved origin is non-null, so the !! cannot throw
                // here.
                val originName = when (val value = builder.origin!!) {
                    is Location -> value.name
                    is UserLocation -> value.address
                }
                val destinationName = when (val value = builder.destination!!) {
                    is Location -> value.name
                    is UserLocation -> value.address
                }
                // Hands both coordinates and display names to the parent, which takes over from
                // here.
                parent.onEvent(
                    RouteCreationEvent.RoutePointsSelected(
                        origin = origin,
                        destination = destination,
                        originName = originName,
                        destinationName = destinationName,
                    )
                )
            }
        }
    }

    override fun initialState() = defaultState

    /**
     * Location counts as available if either fine or coarse access is granted. Otherwise, when any
     * denial asks for a rationale, the view is sent to app settings and the status is checked
     * again in the callback. In every other case the permission is requested directly.
     */
    private fun onSelectNearMe() {
        val permissions = listOf(
            permissionsChecker.createScreen("android.permission.ACCESS_FINE_LOCATION"),
            permissionsChecker.createScreen("android.permission.ACCESS_COARSE_LOCATION"),
        )
        if (permissions.any { it is PermissionStatus.Granted }) {
            selectUserLocation()
        } else if (
            permissions.mapNotNull { it as? PermissionStatus.Denied }
                .any { it.shouldShowRationale }
        ) {
            sendAction(
                RouteCreationJourneyViewAction.OpenAppSettings(
                    settings = {
                        if (
                            listOf(
                                permissionsChecker.createScreen("android.permission.ACCESS_FINE_LOCATION"),
                                permissionsChecker.createScreen("android.permission.ACCESS_COARSE_LOCATION"),
                            ).any { it is PermissionStatus.Granted }
                        ) {
                            selectUserLocation()
                        }
                    }
                )
            )
        } else {
            sendAction(
                RouteCreationJourneyViewAction.RequestLocationPermission(
                    permission = { granted ->
                        if (granted) {
                            selectUserLocation()
                        }
                    }
                )
            )
        }
    }

    /**
     * Starts two coroutines: one sets up the initial focus or user location, the other runs the
     * search pipeline for as long as viewModelScope lives. Calling load() again would add a second
     * pipeline.
     */
    fun load() {
        viewModelScope.launch {
            val permissions = listOf(
                permissionsChecker.createScreen("android.permission.ACCESS_FINE_LOCATION"),
                permissionsChecker.createScreen("android.permission.ACCESS_COARSE_LOCATION"),
            )
            // With permission already granted the origin is filled from the device location.
            // Without it, the parent's initial point gets focus and is seeded with empty text.
            // That blank query gives Origin the near-me entry and gives Destination an empty list.
            if (permissions.any { it is PermissionStatus.Granted }) {
                onSelectNearMe()
            } else {
                setState { copy(point = parent.initialPoint) }
                when (parent.initialPoint) {
                    RouteCreationJourneyPoint.Origin -> {
                        originState.value = SearchByPoint(
                            text = "",
                            point = RouteCreationJourneyPoint.Origin,
                        )
                    }
                    RouteCreationJourneyPoint.Destination -> {
                        destinationState.value = SearchByPoint(
                            text = "",
                            point = RouteCreationJourneyPoint.Destination,
                        )
                    }
                }
            }
        }
        // mapLatest cancels a search still in flight when a newer query arrives, so only the
        // newest text produces predictions. A failed search shows an empty list, and isLoading is
        // cleared either way.
        viewModelScope.launch {
            currentSearch
                // Blank queries are searched at once, typed ones after a pause
                .debounce { if (it.text.isBlank()) 0L else 500L }
                .onEach { maybeResetBuilder(it) }
                .mapLatest { searchPredictions(it) }
                .collectLatest { state ->
                    setState {
                        copy(
                            isLoading = false,
                            predictions = state.getOrNull() ?: emptyList(),
                        )
                    }
                }
        }
    }

    /**
     * Fetches the device coordinates and then the address for them. A failure at either step is
     * dropped silently and leaves the state unchanged.
     */
    private fun selectUserLocation() {
        viewModelScope.launch {
            val address: Either<Address2> = when (val coordinates = getUserLocation.fetch()) {
                is Right -> searchAddress.repository.getAddress(coordinates.value)
                is Left -> Left(coordinates.error)
            }
            val result: Either<UserLocation> = when (address) {
                is Right -> Right(
                    UserLocation(
                        coordinates = address.value.coordinates,
                        address = address.value.address,
                    )
                )
                is Left -> Left(address.error)
            }
            // On success the user location becomes the origin and the focus moves on to
            // Destination. As with a picked prediction, originName is set in the state only, so no
            // search is triggered.
            if (result is Right) {
                val location = result.value
                setState {
                    copy(
                        originName = location.address,
                        point = RouteCreationJourneyPoint.Destination,
                        predictions = emptyList(),
                        isUserLocation = true,
                    )
                }
                updateBuilder { copy(origin = location) }
            }
        }
    }

    /**
     * The single place where the builder changes, which keeps isReady computed from the latest
     * origin and destination.
     */
    private fun updateBuilder(
        update: RouteCreationJourneyBuilder.() -> RouteCreationJourneyBuilder,
    ) {
        builder = builder.update()
        setState {
            copy(
                isReady = EvaluatorUtils.allOf(builder.origin != null, builder.destination != null)
            )
        }
    }

    /**
     * A blank query never reaches the network and leaves isLoading untouched. Origin gets only the
     * near-me entry and Destination gets nothing.
     */
    private suspend fun searchPredictions(search: SearchByPoint): Either<List<PredictionItem2>> {
        if (search.text.isBlank()) {
            return when (search.point) {
                RouteCreationJourneyPoint.Origin -> listOf(NearMeResult)
                else -> emptyList()
            }.right()
        }
        // isLoading is set here and cleared when the results are collected in load().
        setState { copy(isLoading = true) }
        // The location is only a hint for the search. If it is unavailable the value is null and
        // the search still runs.
        val location = getUserLocation.fetch().getOrNull()
        val result = searchByLocation.repository.search(
            LocationSearch(
                term = search.text,
                coordinates = location,
                includePlaces = false,
            )
        )
        return when (result) {
            is Right -> Right(result.value.toPredictionItems(search.point))
            is Left -> Left(result.error)
        }
    }

    /**
     * Drops a resolved point once its query text no longer equals the resolved name. For example,
     * if the origin resolved as "Main Street" and the user types "Main Stree", the origin is
     * cleared, isReady is recomputed and isUserLocation goes false. A point that was never
     * resolved is left alone.
     */
    private fun maybeResetBuilder(search: SearchByPoint) {
        val coordinates = when (search.point) {
            RouteCreationJourneyPoint.Origin -> builder.origin
            RouteCreationJourneyPoint.Destination -> builder.destination
        }
        // Location points compare their name and user locations compare their address. A null
        // point falls through to false.
        val shouldReset = when (coordinates) {
            is Location -> coordinates.name != search.text
            is UserLocation -> coordinates.address != search.text
            else -> false
        }
        if (shouldReset) {
            when (search.point) {
                RouteCreationJourneyPoint.Origin -> {
                    updateBuilder { copy(origin = null) }
                    setState { copy(isUserLocation = false) }
                }

                RouteCreationJourneyPoint.Destination -> updateBuilder { copy(destination = null) }
            }
        }
    }
}
