/*
 * Adapts the view model's toCurrentSearch into a suspend function type, so a location result can
 * be mapped to an Either wrapping a current search.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.domain.base.Either
import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult

internal class LocationResultToCurrentSearch(
    private val viewModel: ExploreViewModel
) : suspend (LocationResult) -> Either<ExploreViewModel.CurrentSearch> {

    override suspend fun invoke(locationResult: LocationResult): Either<ExploreViewModel.CurrentSearch> =
        viewModel.toCurrentSearch(locationResult)
}
