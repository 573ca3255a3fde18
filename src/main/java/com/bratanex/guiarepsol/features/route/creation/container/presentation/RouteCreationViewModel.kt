/*
 * Gathers a route request across two events and turns it into a creation call whose outcome
 * becomes a navigation or error action. RoutePointsSelected stores coordinates in builder and
 * names in two fields. PreferencesSelected adds the preferences, reports tracking, and starts
 * creation. A route is created only if the stored origin and destination are both non-null when
 * PreferencesSelected arrives. The result is held back until TimeoutConstants.timeout has passed
 * since the call began.
 */
package com.bratanex.guiarepsol.features.route.creation.container.presentation

import androidx.lifecycle.viewModelScope

import app.analytics.events.RouteFunnelAddEvent
import app.analytics.events.RouteFunnelRecommendationsEvent
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import app.poi.usecase.PoiRepositoryHolder
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.route.creation.DefaultRouteCreationState
import app.route.creation.RouteCreationBuilder
import app.route.creation.TimeoutConstants
import app.route.model.RouteCreation

import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs

import kotlin.time.TimeSource

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RouteCreationViewModel(
    args: RouteCreationArgs,
    private val createRoute: PoiRepositoryHolder,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<DefaultRouteCreationState, RouteCreationEvent, RouteCreationAction>(dispatchers, errorBuilder, tracker) {

    /**
     * Used only for the recommendations tracking event. It is null until RoutePointsSelected
     * arrives, and until then it is sent as empty text.
     */
    private var originName: String? = null
    private var destinationName: String? = null

    override fun initialState() = DefaultRouteCreationState
    val initialPoint: RouteCreationJourneyPoint = args.initialPoint
    /**
     * Each event replaces this with a modified copy, so later events keep fields set by earlier
     * ones.
     */
    private var builder = RouteCreationBuilder()

    /**
     * Nothing to start here: the journey step loads itself from [initialPoint].
     */
    fun onActivityCreated() = Unit

    fun onEvent(event: RouteCreationEvent) {
        when (event) {
            is RouteCreationEvent.RoutePointsSelected -> {
                builder = builder.copy(
                    origin = event.origin,
                    destination = event.destination,
                )
                originName = event.originName
                destinationName = event.destinationName

                tracker.setState(
                    RouteFunnelAddEvent(
                        origin = event.originName,
                        destination = event.destinationName,
                    )
                )

                sendAction(RouteCreationAction.PointsSelected)
            }

            is RouteCreationEvent.PreferencesSelected -> {
                builder = builder.copy(
                    preferences = event.preferences,
                )

                tracker.setState(
                    RouteFunnelRecommendationsEvent(
                        origin = originName.orEmpty(),
                        destination = destinationName.orEmpty(),
                        recommendations = event.preferences.map { it.title },
                        recommendationsIds = event.preferences.map { it.id }
                    )
                )

                // Copied into locals because builder is a var, so its properties can't be
                // smart-cast to non-null after the check.
                val currentOrigin = builder.origin
                val currentDestination = builder.destination
                // If either point is missing, no route is created and no action follows the
                // tracking event.
                if (currentOrigin != null && currentDestination != null) {
                    val routeCreation = RouteCreation(
                        origin = currentOrigin,
                        destination = currentDestination,
                        preferences = builder.preferences
                    )

                    sendAction(RouteCreationAction.Creating)

                    // Runs in viewModelScope, so the call and the delayed action are cancelled if
                    // the view model is cleared.
                    viewModelScope.launch {
                        val timeout = TimeoutConstants.timeout
                        // Marked before the call so the wait covers only what remains. For
                        // example, with a 2 s timeout and a 0.5 s call, the delay waits 1.5 s. A
                        // call longer than the timeout gives a negative delay, which returns at
                        // once.
                        val start = TimeSource.Monotonic.markNow()
                        val result = createRoute.repository.create(routeCreation)
                        // Waits out whatever is left of the minimum duration
                        delay(timeout - start.elapsedNow())

                        // Right carries the new route's id for the detail screen; Left only
                        // signals an error.
                        sendAction(
                            when (result) {
                                is Right -> RouteCreationAction.Navigate(
                                    RouteDetailArgs(id = result.value)
                                )

                                is Left -> RouteCreationAction.ShowError
                            }
                        )
                    }
                }
            }
        }
    }
}
