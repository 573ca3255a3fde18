/*
 * Holds the route home screen state and turns user actions into tracking calls and navigation
 * events. load sets the location permission flag right away, then fetches the landing data in
 * viewModelScope and maps its routes into compact presentations. onAction reads that permission
 * flag to choose which start-route event goes to tracker, then emits navigation through sendAction
 * for the fragment to observe. If no state has been emitted yet when Origin is chosen, the
 * permission-free event is used.
 */
package com.bratanex.guiarepsol.features.route.home.presentation

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import androidx.lifecycle.viewModelScope
import app.analytics.events.RouteInfo
import app.analytics.events.SelectSavedRouteEvent
import app.analytics.events.StartRouteAltEvent
import app.analytics.events.StartRouteEvent
import app.analytics.events.StartRouteFromLocationEvent
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.poi.usecase.KindedPoiRepository
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.base.presentation.PermissionStatus
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationArgs
import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs
import kotlinx.coroutines.launch
import route.home.RouteHomeState
import route.model.RouteCompactPresentation

class RouteHomeViewModel(
    private val getRouteLanding: KindedPoiRepository,
    private val permissionsChecker: ScreenProvider,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<RouteHomeState, RouteHomeAction, RouteHomeNavigation>(
    dispatchers = dispatchers,
    errorBuilder = errorBuilder,
    tracker = tracker,
) {

    /**
     * The screen starts from this single default state; every later change is a copy made inside
     * setState.
     */
    private val uiState = RouteHomeState()
    override fun initialState() = uiState

    fun onAction(action: RouteHomeAction) {
        when (action) {
            is RouteHomeAction.RouteSelected ->  {
                // The tracking payload takes only the title and info, and the route id is passed
                // separately to both the event and the detail args.
                val routeInfo = RouteInfo.RouteInfoCompact(
                    routeName = action.route.title,
                    info = action.route.info
                )
                tracker.setState(SelectSavedRouteEvent(routeInfo, action.route.id))
                sendAction(RouteHomeNavigation.RouteDetail(RouteDetailArgs(action.route.id)))
            }
            is RouteHomeAction.JourneyPointSelected -> {
                // For Origin, granted location permission gives StartRouteFromLocationEvent;
                // denied permission, or a state that is still null, gives StartRouteAltEvent.
                val event = when(action.initialPoint) {
                    RouteCreationJourneyPoint.Origin -> {
                        viewStateLiveData.value?.let { state ->
                            if (state.hasLocationPermission) {
                                StartRouteFromLocationEvent.INSTANCE
                            } else {
                                StartRouteAltEvent.INSTANCE
                            }
                        } ?: StartRouteAltEvent.INSTANCE
                    }
                    // A Destination start is tracked the same way whatever the permission state.
                    RouteCreationJourneyPoint.Destination -> StartRouteEvent.INSTANCE
                }
                tracker.setState(event)
                // Tracking runs before navigation, and the chosen journey point is passed on
                // unchanged inside RouteCreationArgs.
                sendAction(RouteHomeNavigation.RouteCreation(RouteCreationArgs(action.initialPoint)))
            }
        }
    }

    fun load() {
        // This runs before the coroutine, so the flag is refreshed on every call; for example,
        // coarse granted with fine denied still gives true.
        setState {
            copy(
                // Either fine or coarse location access is enough
                hasLocationPermission = listOf(
                    permissionsChecker.createScreen(ACCESS_FINE_LOCATION),
                    permissionsChecker.createScreen(ACCESS_COARSE_LOCATION)
                ).any { status ->
                    status is PermissionStatus.Granted
                }
            )
        }

        // The loader flag is raised inside the coroutine, and both result branches clear it again.
        viewModelScope.launch {
            setState { copy(isLoading = true) }
            // Right carries the landing data; Left is the failure side, for which no error is
            // shown here.
            when (val result = getRouteLanding.repository.getLanding()) {
                is Right -> {
                    val landing = result.value
                    // Each landing route is copied field by field into a RouteCompactPresentation,
                    // so an empty routes list gives an empty lastRoutes.
                    setState {
                        copy(
                            imageUrl = landing.imageUrl,
                            colorHex = landing.backgroundColor,
                            lastRoutes = landing.routes.map { route ->
                                RouteCompactPresentation(
                                    id = route.id,
                                    title = route.title,
                                    info = route.info,
                                    imageUrl = route.imageUrl
                                )
                            },
                            isLoading = false
                        )
                    }
                }
                is Left -> {
                    // A failure only ends loading, so imageUrl, colorHex and lastRoutes keep
                    // whatever the last successful load set.
                    setState { copy(isLoading = false) }
                }
            }
        }
    }

}
