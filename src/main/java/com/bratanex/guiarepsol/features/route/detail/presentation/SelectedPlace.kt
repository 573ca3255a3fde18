/*
 * Selection state with two payload-free cases, Idle and Dismissed, or Place wrapping a MapPlace.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import routedetail.model.MapPlace

sealed interface SelectedPlace {
    object Idle : SelectedPlace

    object Dismissed : SelectedPlace

    data class Place(val place: MapPlace) : SelectedPlace
}
