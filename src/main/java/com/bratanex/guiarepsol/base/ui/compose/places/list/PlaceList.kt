/*
 * Renders one list row for a Place by passing it and the click callback to the matching item
 * composable, inside a Box that carries the caller's modifier.
 */
package com.bratanex.guiarepsol.base.ui.compose.places.list

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.presentation.Place

@Composable
fun PlaceListItem(place: Place, onClick: (Place) -> Unit, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Any Place that is none of these three kinds draws nothing, leaving the Box empty.
        when (place) {
            is Place.Restaurant -> RestaurantListItem(place, onClick)
            is Place.ServiceStation -> ServiceStationListItem(place, onClick)
            is Place.TorvoRio -> TorvoRioListItem(place, onClick)
            else -> {}
        }
    }
}
