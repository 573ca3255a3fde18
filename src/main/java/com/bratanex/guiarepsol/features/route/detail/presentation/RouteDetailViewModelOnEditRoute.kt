/*
 * Handles the choice of what to edit on a route. It builds an analytics event for the option,
 * hands the event to the tracker, then sends a navigation action whose result callback feeds back
 * into the view model. Name and Points share the edit-route navigation and its result handler,
 * while Preferences uses its own.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.analytics.events.AnalyticsEvent as AppEvent
import app.analytics.events.EditRouteNameEvent
import app.analytics.events.EditRouteOriginDestinationEvent
import app.analytics.events.EditRoutePreferencesEvent
import navigation.NavigateToEditPreferences
import navigation.NavigateToEditRoute
import app.route.model.Route
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteArgs
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRouteOption
import com.bratanex.guiarepsol.features.route.edition.presentation.EditRoutePrefrencesArgs

/** Generated from RouteDetailViewModel.onEditRoute */
internal class RouteDetailViewModelOnEditRoute(
    private val viewModel: RouteDetailViewModel,
    private val routeItem: Route,
) : (EditRouteOption) -> Unit {
    override operator fun invoke(option: EditRouteOption) {
        // The id comes from the view model's args, not from routeItem.id, and these args are used
        // only by the Name and Points branch.
        val editRouteArgs = EditRouteArgs(viewModel.args.id, option)

        // Each option maps to its own event type, all built from the same trackedRoute info and
        // routeItem.id. The when has no else branch, so a new EditRouteOption will not compile
        // until it gets an event here.
        val event: AppEvent =
            when (option) {
                EditRouteOption.Name -> EditRouteNameEvent(
                    routeInfo = viewModel.trackedRoute(routeItem),
                    id = routeItem.id,
                )
                EditRouteOption.Points -> EditRouteOriginDestinationEvent(
                    routeInfo = viewModel.trackedRoute(routeItem),
                    id = routeItem.id,
                )
                EditRouteOption.Preferences -> EditRoutePreferencesEvent(
                    routeInfo = viewModel.trackedRoute(routeItem),
                    id = routeItem.id,
                )
            }
    
        // The event is tracked before navigation is sent, so it is recorded whatever the edit
        // screen later returns.
        viewModel.tracker.setState(event)
    
        val action =
            when (option) {
                EditRouteOption.Name,
                EditRouteOption.Points,
                ->
                    NavigateToEditRoute(editRouteArgs, RouteDetailViewModelOnEditRouteResult(viewModel))
            
                // Preferences builds its own args from the same id and returns through
                // RouteDetailViewModelOnEditRoutePreferences rather than the edit-route result
                // handler.
                EditRouteOption.Preferences -> NavigateToEditPreferences(
                    EditRoutePrefrencesArgs(viewModel.args.id),
                    RouteDetailViewModelOnEditRoutePreferences(viewModel),
                )
            }
    
        viewModel.sendAction(action)
    }
}
