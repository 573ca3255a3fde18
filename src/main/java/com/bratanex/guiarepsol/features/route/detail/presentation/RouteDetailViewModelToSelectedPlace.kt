/*
 * Wraps a MapPlace in SelectedPlace.Place, or gives Dismissed when it is null.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import routedetail.model.MapPlace

internal fun MapPlace?.toSelectedPlace(): SelectedPlace =
    this?.let { SelectedPlace.Place(it) } ?: SelectedPlace.Dismissed
