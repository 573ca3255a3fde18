/*
 * Builds a new current search from a map camera change. It copies the center point and the
 * northeast and southwest viewport corners into new Coordinates and LocationViewport values, and
 * tags the search with the Viewport origin.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.domain.models.location.SearchOrigin
import java.util.UUID
import app.map.MapProjectionChange
import app.map.model.Coordinates
import app.map.model.LocationViewport

internal class MapProjectionToCurrentSearch(
    private val viewModel: ExploreViewModel
) : suspend (MapProjectionChange) -> ExploreViewModel.CurrentSearch {

    /**
     * Each call draws a random UUID as the id, so two changes with identical coordinates still
     * produce searches with different ids.
     */
    override suspend fun invoke(change: MapProjectionChange): ExploreViewModel.CurrentSearch =
        ExploreViewModel.CurrentSearch(
            id = UUID.randomUUID().toString(),
            coordinates = Coordinates(
                longitude = change.coordinates.longitude,
                latitude = change.coordinates.latitude
            ),
            viewport = LocationViewport(
                northeast = Coordinates(
                    longitude = change.viewport.northeast.longitude,
                    latitude = change.viewport.northeast.latitude
                ),
                southwest = Coordinates(
                    longitude = change.viewport.southwest.longitude,
                    latitude = change.viewport.southwest.latitude
                )
            ),
            origin = SearchOrigin.Viewport
        )
}
