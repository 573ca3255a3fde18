/*
 * Sets the loading flag in the view state; finishLoading clears it again.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.filter.FilterSection

internal suspend fun RouteDetailViewModel.startLoading(sections: List<FilterSection>) {
    reduceState { copy(isLoading = true) }
}
