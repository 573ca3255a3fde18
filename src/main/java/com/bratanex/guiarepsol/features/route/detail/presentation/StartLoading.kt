/*
 * Sets the loading flag by passing setState the LoadingStarted reducer.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal suspend fun startLoading(viewModel: RouteDetailViewModel) {
  viewModel.setState(LoadingStarted)
}
