/*
 * Clears the loading flag by passing setState the LoadingFinished reducer.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal suspend fun hideLoading(viewModel: RouteDetailViewModel) {
  viewModel.setState(LoadingFinished)
}
