/*
 * Carries the point where the route creation flow starts as parcelable arguments; the default is
 * the origin.
 */
package com.bratanex.guiarepsol.features.route.creation.container.presentation

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class RouteCreationArgs @JvmOverloads constructor(
    val initialPoint: RouteCreationJourneyPoint = RouteCreationJourneyPoint.Origin,
) : Parcelable
