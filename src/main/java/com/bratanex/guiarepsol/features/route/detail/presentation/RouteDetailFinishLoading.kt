/*
 * Clears the loading flag in the view state, on success or failure alike.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.domain.base.Either

internal fun RouteDetailViewModel.finishLoading(result: Either<*>) {
    reduceState { copy(isLoading = false) }
}
