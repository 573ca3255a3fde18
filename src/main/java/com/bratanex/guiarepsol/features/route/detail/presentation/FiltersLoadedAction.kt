/*
 * Stores a newly loaded list of map filters in the route detail state, replacing the previous
 * list.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter

internal fun RouteDetailViewModel.FiltersLoadedAction(filters: List<MapFilter>) {
    reduceState(FiltersReducer(filters))
}
