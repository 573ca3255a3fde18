/*
 * Reducer that returns a copy of the state with isLoading set to true.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal object LoadingStarted : (RouteDetailState) -> RouteDetailState {

  override fun invoke(state: RouteDetailState): RouteDetailState {
    return state.copy(isLoading = true)
  }
}
