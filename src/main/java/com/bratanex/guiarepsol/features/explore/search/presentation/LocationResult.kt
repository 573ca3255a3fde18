/*
 * Models what a location search resolves to: either a named place with coordinates, an optional
 * viewport and an optional address, or the user's current position. Being Parcelable, it can be
 * passed through Android bundles.
 */
package com.bratanex.guiarepsol.features.explore.search.presentation

import android.os.Parcelable
import com.bratanex.guiarepsol.base.presentation.CoordinatesParcelable
import com.bratanex.guiarepsol.base.presentation.LocationViewportParcelable
import kotlinx.parcelize.Parcelize

sealed interface LocationResult : Parcelable {
	@Parcelize
	class Location(
		val name: String,
		val coordinates: CoordinatesParcelable,
		val viewport: LocationViewportParcelable?,
		val address: String?,
	) : LocationResult
	
	/**
	 * NearMe is a class without fields, not an object, so two instances are never equal; match it
	 * with is.
	 */
	@Parcelize
	class NearMe() : LocationResult
}
