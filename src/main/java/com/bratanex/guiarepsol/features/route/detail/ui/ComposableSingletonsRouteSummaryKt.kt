/*
 * Holds composable lambdas as fields of a singleton object, so every access returns the same
 * instance. Five of them draw a route marker image, and one of those also overlays a 12 dp
 * progress ring. The last one renders RouteSummary with null, true and four empty lambdas. Each
 * lambda runs in the caller's BoxScope, so an image and an indicator stack within that Box.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import app.navigation2.RdsColors

/**
 * Shared composable content for the route summary: the stop markers and a route summary inside a scaffold.
 */
object ComposableSingletonsRouteSummaryKt {

    /**
     * Origin marker with a null content description, so accessibility services treat it as
     * decorative.
     */
    @JvmField
    val routeStopOriginIcon: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_route_summary_stop_origin),
            contentDescription = null
        )
    }

    /**
     * Uses the same drawable as destinationLoadingIcon, so the two render identically.
     */
    @JvmField
    val routeDestinationIcon: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_route_destination),
            contentDescription = null
        )
    }

    /**
     * Same origin drawable as routeStopOriginIcon, with no progress indicator.
     */
    @JvmField
    val stopOriginLoadingIcon: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_route_summary_stop_origin),
            contentDescription = null
        )
    }

    // Stop marker with a small progress indicator drawn over it.
    @JvmField
    val stopLoadingProgressIcon: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_route_summary_stop),
            contentDescription = null
        )
        CircularProgressIndicator(
            modifier = Modifier.size(12.dp),
            color = RdsColors.loadingIndicator,
            strokeWidth = 0.5.dp
        )
    }

    /**
     * Destination marker for the loading state. No indicator is added here.
     */
    @JvmField
    val destinationLoadingIcon: @Composable BoxScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_route_destination),
            contentDescription = null
        )
    }

    // Route summary with no place and no-op callbacks.
    @JvmField
    val routeSummaryScaffold: @Composable BoxScope.() -> Unit = {
        RouteSummary(
            null,
            true,
            {},
            {},
            {},
            {}
        )
    }
}
