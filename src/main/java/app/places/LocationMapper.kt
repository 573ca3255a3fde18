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
 * A missing latitude or longitude becomes 0.0 on its own, so a half-filled point still maps
 * instead of failing.
 */
private fun app.places.Coordinates.toDomainLatLng() = Coordinates(
    latitude ?: 0.0,
    longitude ?: 0.0
)

fun Coordinates.toApiCoordinates() = app.places.Coordinates(
    latitude = latitude,
    longitude = longitude
)

fun PlaceApi.toDomainPrediction(): app.map.model.PlaceSummary {
    // This when has no else, so adding a PlaceApi subtype won't compile until it gets a branch
    // here.
    return when (this) {
        is PlaceApi.RestaurantApi -> PlaceSummary.RestaurantSummary(
            id = this.id.orEmpty(),
            title = this.title.toString(),
            subtitle = this.subtitle.orEmpty(),
            type = this.icon?.description,
            typeIconUrl = this.icon?.url,
            imageUrl = this.imageUrl,
            isNew = this.isNew.orFalse(),
            businessInfo = this.schedule?.toDomainBusinessInfo(),
            coordinates = this.coordinates?.toDomainLatLng()
        )

        is PlaceApi.ServiceStationApi -> PlaceSummary.ServiceStationSummary(
            id = this.id.orEmpty(),
            title = this.title.orEmpty(),
            subtitle = this.subtitle.orEmpty(),
            imageUrl = this.imageUrl,
            businessInfo = this.schedule?.toDomainBusinessInfo(),
            coordinates = this.coordinates?.toDomainLatLng(),
            distance = this.distanceFromOrigin
        )

        is PlaceApi.TorvoRioApi -> PlaceSummary.TorvoRioSummary(
            id = this.id.orEmpty(),
            title = this.title.orEmpty(),
            connectors = this.connectors?.map {
                // A null connector list maps to an empty one. A missing speed becomes empty text
                // and a missing count becomes zero.
                PlaceConnector(
                    typeIcon = it.typeIcon,
                    velocityIcon = it.speedIcon,
                    velocity = it.speed.orEmpty(),
                    availableConnectorNum = it.numAvailable.orZero()
                )
            }.orEmpty(),
            imageUrl = this.imageUrl,
            businessInfo = this.schedule?.toDomainBusinessInfo(),
            coordinates = this.coordinates?.toDomainLatLng()
        )
    }
}

/**
 * A missing isOpen reads as not open.
 */
fun PlaceScheduleApi.toDomainBusinessInfo(): PlaceSchedule {
    return PlaceSchedule(
        isOpen = this.isOpen.orFalse(),
        nextScheduleStep = this.nextScheduleStep,
        businessStatus = when (this.businessStatus) {
            BusinessStatusApi.ClosedPermanently -> BusinessStatus.ClosedPermanently
            BusinessStatusApi.ClosedTemporarily -> BusinessStatus.ClosedTemporarily
            BusinessStatusApi.Operational -> BusinessStatus.Operational
            // A missing status counts as Operational, so only an explicit closure status marks the
            // place closed.
            null -> BusinessStatus.Operational
        }
    )
}

fun app.map.model.LocationViewport.toApiViewport() = LocationViewportApi(
    northeast = northeast.toApiCoordinates(),
    southwest = southwest.toApiCoordinates()
)

/**
 * A missing corner object falls back to orDefault. A corner that has only one coordinate missing
 * gets 0.0 for that coordinate.
 */
fun LocationViewportApi.toDomainViewport() = app.map.model.LocationViewport(
    northeast = this.northeast?.toDomainLatLng().orDefault(),
    southwest = this.southwest?.toDomainLatLng().orDefault()
)

fun PoiApi.toDomainPlace(): Poi {
    val placeId = this.poiId.orEmpty()
    // Same fallbacks as the viewport: orDefault when the object is absent, 0.0 for a missing
    // field.
    val coordinates = this.coordinates?.toDomainLatLng().orDefault()
    // The stop flag decides whether the pin starts selected; null means not selected.
    val pinIsSelected = this.stop.orFalse()
    val pinUrl = this.iconUrl
    val pinAltUrl = this.iconAltUrl

    // A missing place type is treated as a restaurant
    return when (this.placeType ?: PlaceTypeApi.Restaurant) {

        // Restaurants use iconUrl for the selected pin and iconAltUrl for the normal pin. The
        // other types take iconUrl as their only pin.
        PlaceTypeApi.Restaurant -> Poi.Restaurant(
            id = placeId,
            coordinates = coordinates,
            pinSelectedUrl = pinUrl,
            pinIsSelected = pinIsSelected,
            pinUrl = pinAltUrl
        )

        PlaceTypeApi.ServiceStation -> Poi.ServiceStation(
            id = placeId,
            coordinates = coordinates,
            pinUrl = pinUrl,
            pinIsSelected = pinIsSelected
        )

        PlaceTypeApi.TorvoRio -> Poi.TorvoRio(
            id = placeId,
            coordinates = coordinates,
            pinUrl = pinUrl,
            pinIsSelected = pinIsSelected
        )
    }
}
