/*
 * Reducer that returns a copy of the state with isLoading set to false.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

internal object LoadingFinished : (RouteDetailState) -> RouteDetailState {

  override fun invoke(state: RouteDetailState): RouteDetailState {
    return state.copy(isLoading = false)
  }
}
