/*
 * Applies a location chosen in search to the explore screen. It derives display text, optional map
 * bounds and a near-me flag, passes them to the state reducer, and then records the selected
 * place.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.map.toBounds
import com.bratanex.guiarepsol.features.explore.search.presentation.LocationResult
import kotlinx.coroutines.flow.update
import app.presentation.toCoordinates
import app.map.model.LocationViewport

internal class OnNewLocationResultCallback(
    private val viewModel: ExploreViewModel
) : suspend (LocationResult) -> Unit {

    override suspend fun invoke(result: LocationResult) {
        // A named location shows its own name, while near-me shows a localized string from the
        // view model's strings provider.
        val searchText = when (result) {
            is LocationResult.Location -> result.name
            is LocationResult.NearMe -> viewModel.stringsProvider.getString(R.string.explore_near_me)
        }
        // Bounds come only from a named location that has a viewport, built from its two corners;
        // near-me or a missing viewport gives null.
        val location = when (result) {
            is LocationResult.Location -> result.viewport?.let {
                LocationViewport(
                    northeast = it.northeast.toCoordinates(),
                    southwest = it.southwest.toCoordinates()
                ).toBounds()
            }

            is LocationResult.NearMe -> null
        }
        val near = result is LocationResult.NearMe

        viewModel.reduceState(NewLocationResultUpdate(location, searchText, near))
        // The selected place id takes the location's address and is cleared for near-me; it is set
        // after the state has been reduced.
        viewModel.selectedPlaceId.update {
            when (result) {
                is LocationResult.Location -> result.address
                is LocationResult.NearMe -> null
            }
        }
    }
}
