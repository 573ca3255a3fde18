/*
 * Reducer that replaces only the map viewport in the route detail state with the viewport carried
 * by the projection change and leaves every other field as it was.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.map.MapProjectionChange

internal class MapProjectionChangedReducer(
    private val projection: MapProjectionChange,
) : (RouteDetailState) -> RouteDetailState {
    override fun invoke(state: RouteDetailState): RouteDetailState = state.copy(
        map = state.map.copy(
            viewport = projection.viewport,
        ),
    )
}
