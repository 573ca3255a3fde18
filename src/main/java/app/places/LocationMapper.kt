package app.places

import app.common.orFalse
import app.interop.orDefault
import app.interop.orZero
import app.map.model.Coordinates
import app.map.model.PlaceConnector
import app.map.model.PlaceSchedule
import app.map.model.PlaceSummary
import app.map.model.Poi
import com.bratanex.guiarepsol.data.api.models.location.BusinessStatusApi
import com.bratanex.guiarepsol.data.api.models.location.PlaceTypeApi
import com.bratanex.guiarepsol.domain.models.location.BusinessStatus

/**
 * Each null component becomes 0.0 on its own, so latitude 40.4 with a null longitude gives (40.4,
 * 0.0).
 */
fun app.places.Coordinates.toDomainLatLng() = Coordinates(
    latitude ?: 0.0,
    longitude ?: 0.0
)

/**
 * Copies both values straight across with no defaulting.
 */
fun Coordinates.toApiCoordinates() = app.places.Coordinates(
    latitude = latitude,
    longitude = longitude
)

/**
 * In every subtype a null id or title becomes an empty string, while absent schedule or
 * coordinates stay null instead of being defaulted.
 */
fun Place.toDomainPlace(): app.map.model.PlaceSummary {
    // This when has no else, so adding a Place subtype won't compile until it gets a branch
    // here.
    return when (this) {
        is Place.Restaurant -> PlaceSummary.Restaurant(
            id = this.id.orEmpty(),
            name = this.title.orEmpty(),
            type = this.subtitle.orEmpty(),
            distinction = this.icon?.description,
            distinctionIconUrl = this.icon?.url,
            imageUrl = this.imageUrl,
            isNew = this.isNew.orFalse(),
            schedule = this.schedule?.toDomainBusinessInfo(),
            coordinates = this.coordinates?.toDomainLatLng()
        )

        is Place.ServiceStation -> PlaceSummary.ServiceStation(
            id = this.id.orEmpty(),
            name = this.title.orEmpty(),
            subTitle = this.subtitle.orEmpty(),
            imageUrl = this.imageUrl,
            schedule = this.schedule?.toDomainBusinessInfo(),
            coordinates = this.coordinates?.toDomainLatLng(),
            distanceFromOrigin = this.distanceFromOrigin
        )

        is Place.TorvoRio -> PlaceSummary.TorvoRio(
            id = this.id.orEmpty(),
            name = this.title.orEmpty(),
            connectors = this.connectors?.map {
                // A null connector list becomes an empty list, and inside each connector a missing
                // speed description becomes empty and a missing count becomes 0.
                PlaceConnector(
                    typeIconUrl = it.typeIconUrl,
                    speedIconUrl = it.speedIconUrl,
                    speedDescription = it.speedDescription.orEmpty(),
                    numAvailable = it.numAvailable.orZero()
                )
            }.orEmpty(),
            imageUrl = this.imageUrl,
            schedule = this.schedule?.toDomainBusinessInfo(),
            coordinates = this.coordinates?.toDomainLatLng()
        )
    }
}

/**
 * A missing isOpen reads as false, and nextScheduleStep is passed through unchanged, including
 * null.
 */
fun PlaceScheduleApi.toDomainBusinessInfo(): PlaceSchedule {
    return PlaceSchedule(
        isOpen = this.isOpen.orFalse(),
        nextScheduleStep = this.nextScheduleStep,
        businessStatus = when (this.businessStatus) {
            // Because this when is used as a value and has no else, it must name every
            // BusinessStatusApi value plus null.
            BusinessStatusApi.ClosedPermanently -> BusinessStatus.ClosedPermanently
            BusinessStatusApi.ClosedTemporarily -> BusinessStatus.ClosedTemporarily
            BusinessStatusApi.Operational -> BusinessStatus.Operational
            // A missing status is treated the same as an explicit Operational.
            null -> BusinessStatus.Operational
        }
    )
}

fun app.map.model.LocationViewport.toApiViewport() = LocationViewportApi(
    northeast = northeast.toApiCoordinates(),
    southwest = southwest.toApiCoordinates()
)

/**
 * A missing corner is filled through orDefault() rather than left null, so the domain viewport
 * always receives both corners.
 */
fun LocationViewportApi.toDomainViewport() = app.map.model.LocationViewport(
    northeast = this.northeast?.toDomainLatLng().orDefault(),
    southwest = this.southwest?.toDomainLatLng().orDefault()
)

fun PoiApi.toDomainPoi(): Poi {
    val placeId = this.id.orEmpty()
    val coordinates = this.coordinates?.toDomainLatLng().orDefault()
    // The stop flag marks a stop of the route; null means not a stop.
    val pinIsSelected = this.isStop.orFalse()
    val pinUrl = this.iconUrl
    // Only restaurant pins use the alternate icon; the other pin types drop it.
    val pinAltUrl = this.iconAltUrl

    // A missing place type is treated as a restaurant
    return when (this.type ?: PlaceTypeApi.Restaurant) {

        PlaceTypeApi.Restaurant -> Poi.Restaurant(
            id = placeId,
            coordinates = coordinates,
            iconUrl = pinUrl,
            isRouteStop = pinIsSelected,
            iconAltUrl = pinAltUrl
        )

        // Service station and TorvoRio pins get the same fields as restaurants, except for the
        // alternate icon.
        PlaceTypeApi.ServiceStation -> Poi.ServiceStation(
            id = placeId,
            coordinates = coordinates,
            iconUrl = pinUrl,
            isRouteStop = pinIsSelected
        )

        PlaceTypeApi.TorvoRio -> Poi.TorvoRio(
            id = placeId,
            coordinates = coordinates,
            iconUrl = pinUrl,
            isRouteStop = pinIsSelected
        )
    }
}
