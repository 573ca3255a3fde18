/*
 * Callback that stores a location search result in the view model's locationResult state. It
 * replaces any previous value, since update is given a lambda that ignores the old one.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult
import kotlinx.coroutines.flow.update

private class SearchLocationHandler(
    private val viewModel: ExploreViewModel,
) : (LocationResult) -> Unit {
    override fun invoke(result: com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult) {
        viewModel.locationResult.update { result }
    }
}
