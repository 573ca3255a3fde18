package com.bratanex.guiarepsol.base.ui.compose.map

import com.google.android.gms.maps.model.LatLng
import app.map.model.Coordinates
import app.map.MapViewport
import app.map.model.LocationViewport
import app.map.model.Poi

// --- Coordinates ↔ LatLng ---

internal fun Coordinates.toLatLng() = LatLng(latitude, longitude)

/**
 * Latitude and longitude are copied as they are, with no rounding or range check.
 */
internal fun LatLng.toCoordinates() = Coordinates(latitude, longitude)

// --- Poi → MapItem ---

internal fun Poi.toMapItem(isSaved: Boolean, isSelected: Boolean): MapItem = when (this) {
    is Poi.TorvoRio -> MapItem.TorvoRio(
        id = id,
        coordinates = coordinates.toGeoCoordinates(),
        iconUrl = iconUrl,
        isSaved = isSaved,
        isRouteStop = isRouteStop,
        isSelected = isSelected
    )

    is Poi.ServiceStation -> MapItem.ServiceStation(
        id = id,
        coordinates = coordinates.toGeoCoordinates(),
        iconUrl = iconUrl,
        isSaved = isSaved,
        isRouteStop = isRouteStop,
        isSelected = isSelected
    )

    is Poi.Restaurant -> MapItem.Restaurant(
        id = id,
        coordinates = coordinates.toGeoCoordinates(),
        iconUrl = iconUrl,
        isSaved = isSaved,
        isRouteStop = isRouteStop,
        isSelected = isSelected,
        iconAltUrl = iconAltUrl
    )
}

/**
 * Maps the Poi-side coordinates to Coordinates field by field. Every toMapItem branch uses it,
 * and isRouteStop comes from the Poi while isSaved and isSelected come from the caller.
 */
internal fun Coordinates.toGeoCoordinates(): Coordinates = Coordinates(
    latitude = latitude,
    longitude = longitude
)

/**
 * Corners are passed through as given; nothing checks that northeast lies north-east of southwest.
 */
internal fun LocationViewport.toBounds(): MapViewport = MapViewport(
    northeast = northeast.toGeoCoordinates(),
    southwest = southwest.toGeoCoordinates()
)
