/*
 * Builds the route detail search area from a name and an optional map viewport, copying the
 * viewport's two corners into a location viewport.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.model.Coordinates
import app.map.model.LocationViewport
import app.map.MapViewport
import app.route.model.Route

/**
 * The route argument is ignored, and the name passes through unchanged. A null viewport gives a
 * null area viewport.
 */
internal val CurrentRouteAreaBuilder: (Route?, String?, MapViewport?) -> RouteDetailViewModel.RouteArea =
    { _, name, viewport ->
        RouteDetailViewModel.RouteArea(
            searchArea = name,
            viewport = viewport?.let {
                LocationViewport(
                    northeast = Coordinates(it.northeast.latitude, it.northeast.longitude),
                    southwest = Coordinates(it.southwest.latitude, it.southwest.longitude)
                )
            }
        )
    }
