package com.bratanex.guiarepsol.features.route.detail

import androidx.test.core.app.ApplicationProvider
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailAction
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailArgs
import com.bratanex.guiarepsol.features.route.detail.presentation.RouteDetailViewModel
import com.bratanex.guiarepsol.features.route.detail.ui.RouteDetailActivity
import testsupport.awaitUntil
import testsupport.installMapCamera
import testsupport.launch
import testsupport.screen
import testsupport.viewModel

/**
 * Route detail of [routeId], opened with its activity's intent (as the routes tab opens it). The map
 * renders nothing under Robolectric (no Play services): camera updates are built by a plain factory,
 * as MapsInitializer would install, and the test reports the map loaded.
 */
fun openRouteDetail(routeId: String): Pair<RouteDetailActivity, RouteDetailViewModel> {
    installMapCamera()
    val activity = launch<RouteDetailActivity>(RouteDetailActivity.createIntent(ApplicationProvider.getApplicationContext(), RouteDetailArgs(routeId)))
    val model = activity.screen().viewModel<RouteDetailViewModel>()
    model.sendAction(RouteDetailAction.SearchArea)
    awaitUntil { model.currentState().summary != null }
    return activity to model
}
