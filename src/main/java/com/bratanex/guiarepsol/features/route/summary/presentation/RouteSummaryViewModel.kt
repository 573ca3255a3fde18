/*
 * Loads one route by the id in its arguments and shows its summary through state, then turns
 * screen actions into analytics events, one-off actions and delete calls. load fetches the route,
 * keeps it in detail and maps its summary into state, or shows a retry alert on failure. OpenMaps
 * and Call read detail, so they do nothing until a load has succeeded. Delete and OpenDetail
 * always use the id from args, and they send their analytics event only when a summary has been
 * loaded.
 */
package com.bratanex.guiarepsol.features.route.summary.presentation

import app.analytics.events.DeleteRouteEvent
import app.analytics.events.OpenRouteInMapEvent
import app.analytics.events.RouteInfo
import app.presentation.alert
import app.presentation.retryAlert
import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.base.presentation.LocationPermissionBaseViewModel
import com.bratanex.guiarepsol.features.route.detail.presentation.MapsDeeplinkBuilder
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import kotlinx.coroutines.launch
import route.model.toRouteSummaryPresentation
import com.bratanex.guiarepsol.base.presentation.BaseAction
import com.bratanex.guiarepsol.domain.base.Either
import app.navigation3.PlaceEvent
import app.navigation3.RouteDetailAction
import app.navigation3.RouteSummaryDeletedAction
import app.navigation3.RouteSummaryState
import app.navigation3.StringValueAction
import app.navigation3.TextAction
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.ScreenProvider
import app.route.model.Route
import app.route.model.RouteSummary
import app.poi.usecase.KindedPoiRepository
import app.poi.usecase.RouteOrPreferencesSource

class RouteSummaryViewModel(
    tracker: Navigator,
    permissionsChecker: ScreenProvider,
    errorBuilder: ErrorFactory,
    dispatchers: DispatcherProvider,
    val deleteRoute: KindedPoiRepository,
    val getRoute: RouteOrPreferencesSource,
    val args: RouteSummaryArgs
) : LocationPermissionBaseViewModel<RouteSummaryState, RouteSummaryAction, BaseAction>(
    permissionsChecker,
    dispatchers,
    errorBuilder,
    tracker
) {

    /**
     * Kept in a field so initialState returns the same instance on every call.
     */
    private val _initialState = RouteSummaryState()
    override fun initialState() = _initialState

    /**
     * Set only by a successful load and null until then, which makes route-dependent actions
     * no-ops before the route arrives.
     */
    private var detail: Route? = null

    /**
     * Origin and destination names fall back to blank when missing, and the title becomes the
     * route name. The three trailing fields are always null here.
     */
    private fun toRouteInfo(summary: RouteSummary): RouteInfo.RouteInfoComplete {
        val name = summary.origin.pointName.orEmpty()
        val destination = summary.destination.pointName.orEmpty()
        val routeName = summary.title

        return RouteInfo.RouteInfoComplete(
            name,
            destination,
            routeName,
            null,
            null,
            null,
        )
    }

    override fun load() {
        // The base class load runs before the fetch starts.
        super.load()

        viewModelScope.launch {
            setState { copy(isLoading = true) }
            @Suppress("UNCHECKED_CAST")
            val result = getRoute.fetchRouteOrPreferences(args.id) as Either<Route>
            when(result) {
                is Left -> {
                    // Loading is cleared before the alert so the screen is not left in a loading
                    // state behind it.
                    setState { copy(isLoading = false) }
                    sendAlert(
                        errorBuilder.retryAlert(result.error) {
                            // Retrying calls load again, which reruns the base class load and sets
                            // isLoading back to true.
                            load()
                        }
                    )
                }
                is Right -> {
                    // The whole route is kept for later actions. If its summary is null, the state
                    // summary becomes null and analytics events are skipped.
                    detail = result.value
                    val loaded = result.value

                    setState {
                        copy(
                            isLoading = false,
                            summary = loaded.summary?.toRouteSummaryPresentation(false)
                        )
                    }
                }
            }
        }
    }

    fun onAction(action: RouteSummaryAction) {
        when (action) {
            is RouteSummaryAction.ShowPlace -> {
                sendAction(PlaceEvent(action.place))
            }

            is RouteSummaryAction.Delete -> {
                // The event is sent only when a summary is loaded. Deletion still goes ahead
                // either way, using args.id.
                detail?.summary?.let {
                    tracker.setState(
                        DeleteRouteEvent(
                            toRouteInfo(it),
                            args.id,
                        )
                    )
                }

                viewModelScope.launch {
                    // isProcessing stays true for the length of the repository call, and both
                    // result branches clear it.
                    setState { copy(isProcessing = true) }
                    // The use case picks the repository call by its kind
                    val result = when (deleteRoute.kind) {
                        // For example, a kind of 0 deletes the route. Any other kind undoes a
                        // deletion for the same id.
                        0 -> deleteRoute.repository.deleteRoute(args.id)
                        else -> deleteRoute.repository.undoRouteDeletion(args.id)
                    }
                    when (result) {
                        is Left -> {
                            setState { copy(isProcessing = false) }
                            sendAlert(errorBuilder.alert(result.error))
                        }
                        is Right -> {
                            setState { copy(isProcessing = false) }
                            // The success action wraps the same args.id in a
                            // RouteSummaryDeletedResult.
                            sendAction(RouteSummaryDeletedAction(RouteSummaryDeletedResult(args.id)))
                        }
                    }
                }
            }

            is RouteSummaryAction.OpenMaps -> {
                // Nothing is sent if the route is not loaded or the builder returns null.
                detail?.let { detailData ->
                    MapsDeeplinkBuilder.buildDirectionsUrl(detailData)?.let { deepLink ->
                        sendAction(TextAction(deepLink))
                    }
                }
            }

            is RouteSummaryAction.Call -> {
                // The route's deepLinkUrl is sent as a string value, and nothing is sent if the
                // route or the URL is missing.
                detail?.let { detailData ->
                    detailData.deepLinkUrl?.let { url ->
                        sendAction(StringValueAction(url))
                    }
                }
            }

            is RouteSummaryAction.OpenDetail -> {
                // Tracking follows the same rule as Delete: the event is sent only when a loaded
                // summary exists.
                detail?.summary?.let {
                    tracker.setState(
                        OpenRouteInMapEvent(
                            toRouteInfo(it),
                            args.id,
                        )
                    )
                }

                // The detail arguments come from args.id and not from the loaded route, so this
                // works even before load finishes.
                val route = RouteDetailArgs(args.id)
                sendAction(
                    RouteDetailAction(
                        route
                    )
                )
            }
            RouteSummaryAction.Back -> {
                // Back delegates to the base class onRequestLocation and does nothing else here.
                onRequestLocation()
            }
        }
    }
}
