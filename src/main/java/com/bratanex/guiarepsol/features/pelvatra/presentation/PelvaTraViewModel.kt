/*
 * Drives a two-tab screen that shows the user's saved place lists and saved routes. The starting
 * state holds both tabs empty, with the places tab selected, and only load fills them. load starts
 * two coroutines: one tracks unread inbox messages, and the other merges the saved-places and
 * saved-routes flows into the tab contents. handleAction handles each user action by logging an
 * analytics event through tracker, changing the selected tab, or passing a navigation event to
 * sendAction. Deleting a route shows an alert whose undo button restores the route through the
 * repository.
 */
package com.bratanex.guiarepsol.features.pelvatra.presentation

import app.analytics.events.FunnelStep
import app.analytics.events.ListEvent
import app.analytics.events.PelvaTraRouteEvent
import app.analytics.events.PelvaTraTabEvent
import app.analytics.events.NotificationsIconEvent
import app.analytics.events.ProfileIconEvent
import app.analytics.events.RouteInfo
import app.presentation.retryAlert
import androidx.lifecycle.viewModelScope
import domain.api.FlowSource
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.domain.extensions.pairTransform
import com.bratanex.guiarepsol.features.places.saved.detail.presentation.SavedPlacesListDetailArgs
import com.bratanex.guiarepsol.features.route.summary.presentation.RouteSummaryArgs
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import app.location.LocationAndFlagsDelegate
import app.map.model.SavedPlacesList
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.UiState
import route.model.RouteCompactPresentation
import pelvatra.state.PelvaTraPlaces
import pelvatra.state.PelvaTraPlacesItem
import pelvatra.state.PelvaTraRoutes
import pelvatra.state.PelvaTraState
import app.poi.usecase.PoiRepositoryWrapper
import app.poi.usecase.PoiRepositoryProvider as SavedRoutesSource
import app.repository.MessagesRepository
import domain.api.PlaceSourceA

/**
 * Each source is reached through a wrapper: the inbox through the delegate's repository, saved
 * places through the asFlow extension below, and routes and undo through the repository property.
 */
class PelvaTraViewModel(
    private val getInboxMessages: LocationAndFlagsDelegate,
    private val getSavedPlaces: FlowSource,
    private val getSavedRoutes: SavedRoutesSource,
    private val undoRouteDeletion: PoiRepositoryWrapper,
    private val stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator
) : BaseViewModel<PelvaTraState, PelvaTraAction, PelvaTraEvent>(dispatchers, errorBuilder, tracker) {
    /**
     * Built once, when the ViewModel is constructed, so both tab names are read from
     * stringsProvider at that moment.
     */
    private val state: PelvaTraState = PelvaTraState(
        pages = listOf(
            PelvaTraPlaces(
                name = stringsProvider.getString(R.string.pelvatra_places_tab),
                places = emptyList(),
                isSelected = true
            ),
            PelvaTraRoutes(
                name = stringsProvider.getString(R.string.pelvatra_routes_tab),
                routes = emptyList(),
                isSelected = false
            )
        )
    )

    /**
     * Returns the same prebuilt instance every time.
     */
    override fun initialState(): PelvaTraState = state

    fun load() {
        // collectLatest suspends for as long as the messages flow runs, so this collector gets its
        // own coroutine and does not block the lists loading below.
        viewModelScope.launch {
            // Any unread inbox message flags pending notifications
            (getInboxMessages.delegate as MessagesRepository).getMessages().collectLatest { messages ->
                reduceState { copy(pendingNotifications = messages.any { !it.isRead }) }
            }
        }
        viewModelScope.launch {
            // isLoading is set before any data arrives and is cleared only inside the collect
            // block.
            reduceState { copy(isLoading = true) }

            // When getOrNull gives null, orEmpty turns it into an empty list, so the tab shows no
            // items.
            val placesFlow = getSavedPlaces.asFlow()
                .mapLatest { it.getOrNull().orEmpty() }

            // Same unwrapping as for places, so a missing routes result shows as an empty routes
            // tab.
            val routesFlow = getSavedRoutes.repository.observeRoutes(true)
                .mapLatest { it.getOrNull().orEmpty() }

            // combine emits only after both flows have emitted at least once. After that, each new
            // value from either flow is paired with the latest value of the other, and the result
            // is read as first (places) and second (routes).
            combine(
                placesFlow,
                routesFlow,
                pairTransform()
            ).collectLatest {
                // Each page keeps its name and isSelected and only swaps its list. For example,
                // saved lists holding 2, 0 and 5 place ids become items with counts 2, 0 and 5.
                reduceState {
                    copy(
                        isLoading = false,
                        pages = pages.map { page ->
                            when (page) {
                                is PelvaTraPlaces -> page.copy(
                                    places = it.first.map { place ->
                                        PelvaTraPlacesItem(
                                            count = place.placesIds.size,
                                            id = place.id,
                                            name = place.name,
                                            previewImages = place.previewImages
                                        )
                                    }
                                )

                                is PelvaTraRoutes -> page.copy(
                                    routes = it.second.map { route ->
                                        RouteCompactPresentation(
                                            id = route.id,
                                            title = route.title,
                                            info = route.info,
                                            imageUrl = route.imageUrl
                                        )
                                    }
                                )
                            }
                        },
                    )
                }
            }
        }
    }

    /**
     * Every branch ends in a state change or in a call to sendAction. Most branches also log an
     * analytics event first.
     */
    fun handleAction(action: PelvaTraAction) {
        when (action) {
            is PelvaTraAction.PageSelectedAction -> {
                val page = action.page
                // The tab event is logged before the selection changes: the places tab maps to
                // FunnelStepAltFirst and the routes tab to FunnelStepAltSecond.
                tracker.setState(
                    PelvaTraTabEvent(
                        option = when (page) {
                            is PelvaTraPlaces -> FunnelStep.FunnelStepAlt.FunnelStepAltFirst.INSTANCE
                            is PelvaTraRoutes -> FunnelStep.FunnelStepAlt.FunnelStepAltSecond.INSTANCE
                        }
                    )
                )
                // Only the page with the chosen id stays selected
                val pages = currentState().pages.map {
                    // The new page list is built from currentState() outside reduceState and then
                    // written back in a single reduceState call.
                    when (it) {
                        is PelvaTraPlaces -> it.copy(isSelected = it.id == page.id)
                        is PelvaTraRoutes -> it.copy(isSelected = it.id == page.id)
                    }
                }
                reduceState { copy(pages = pages) }
            }
            is PelvaTraAction.ListSelectedAction -> {
                val list = action.list
                // sites carries the item's count as text, so a count of 5 is sent as "5".
                tracker.setState(
                        ListEvent(
                            id = list.id,
                            listName = list.name,
                            sites = list.count.toString()
                        )
                    )
                // The detail screen receives only the list id, not the list's name or contents.
                sendAction(
                    PelvaTraEvent.OpenSavedPlaces(
                        SavedPlacesListDetailArgs(list.id)
                    )
                )
            }
            is PelvaTraAction.RouteSelectedAction -> {
                val route = action.route
                // The route's title and info are wrapped as compact route info next to its id.
                tracker.setState(
                    PelvaTraRouteEvent(
                        routeInfo = RouteInfo.RouteInfoCompact(
                            routeName = route.title,
                            info = route.info
                        ),
                        id = route.id
                    )
                )
                // The summary screen receives only the route id.
                sendAction(PelvaTraEvent.OpenRouteSummary(RouteSummaryArgs(route.id)))
            }
            is PelvaTraAction.OpenExploreAction -> sendAction(PelvaTraEvent.OpenExplore)
            is PelvaTraAction.OpenRouteHomeAction -> sendAction(PelvaTraEvent.OpenRouteHome)
            is PelvaTraAction.OpenProfileAction -> {
                // The analytics event is logged before navigation, as in the inbox branch below.
                tracker.setState(ProfileIconEvent.INSTANCE)
                sendAction(PelvaTraEvent.OpenProfile)
            }
            is PelvaTraAction.OpenInboxAction -> {
                tracker.setState(NotificationsIconEvent.INSTANCE)
                sendAction(PelvaTraEvent.OpenInbox)
            }
            is PelvaTraAction.RouteDeletedAction -> {
                // Showing the alert changes nothing by itself; the route is restored only if the
                // user presses the undo button, which runs onRetry.
                sendAlert(
                    errorBuilder.retryAlert(
                        description = stringsProvider.getString(R.string.route_deleted), buttonText = stringsProvider.getString(
                        R.string.global_undo
                    ), onRetry = {
                        // Restores the deleted route while showing the loading state
                        viewModelScope.launch {
                            reduceState { copy(isLoading = true) }
                            // Uses the deleted route's id captured from the action. This call does
                            // not touch pages, so the routes tab changes only if the observeRoutes
                            // flow collected in load emits again.
                            undoRouteDeletion.repository.undoRouteDeletion(action.deletedRouteId)
                            // Runs after the undo call returns, which ends the loading state
                            // started just above.
                            reduceState { copy(isLoading = false) }
                        }
                    })
                )
            }
        }
    }
}

/** The user's saved lists, as the data layer's flow. */
private fun FlowSource.asFlow() =
    (this as PlaceSourceA).repository.observeSavedPlaces(true)
