/*
 * Hosts the route-creation loading screen: the fragment's only content is
 * RouteCreationLoadingScreen, and it does nothing when its view is ready.
 */
package com.bratanex.guiarepsol.features.route.creation.loading.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import ui.routecreation.loading.RouteCreationLoadingFragmentBase

internal class RouteCreationLoadingFragment : RouteCreationLoadingFragmentBase() {
    @Composable
    override fun ScreenContent() {
        RouteCreationLoadingScreen()
    }

    override fun onViewReady(savedState: Bundle?, isRecreation: Boolean) = Unit
}
