/*
 * Converts domain place summaries, schedules and coordinates into UI models, and UI places into
 * analytics info. toPlaceUiModel branches on the summary subtype and passes the caller's saved
 * flag through. Nested schedules go through toStatusUiModel and coordinates through
 * toGeoCoordinates. toAnalyticsModel goes the other way for tracking.
 */
package app.presentation

import app.analytics.events.PoiInfo
import app.map.model.Coordinates
import app.map.model.PlaceSchedule
import app.map.model.PlaceSummary
import com.bratanex.guiarepsol.base.presentation.BusinessStatusPresentation
import com.bratanex.guiarepsol.base.presentation.CoordinatesParcelable
import com.bratanex.guiarepsol.base.ui.compose.map.toGeoCoordinates
import com.bratanex.guiarepsol.domain.models.location.BusinessStatus

/**
 * The when has no else, so adding a summary subtype fails compilation until it is mapped here. A
 * null schedule or null coordinates stay null, and a null isNew becomes false.
 */
fun PlaceSummary.toPlaceUiModel(
    isSaved: Boolean,
): Place = when (this) {
    is PlaceSummary.Restaurant -> Place.Restaurant(
        id = this.id,
        name = this.name,
        isSaved = isSaved,
        schedule = this.schedule?.toStatusUiModel(),
        coordinates = this.coordinates?.toGeoCoordinates(),
        type = this.type,
        distinction = this.distinction,
        distinctionIconUrl = this.distinctionIconUrl,
        imageUrl = this.imageUrl,
        isNew = this.isNew == true,
    )

    is PlaceSummary.TorvoRio -> Place.TorvoRio(
        id = this.id,
        name = this.name,
        isSaved = isSaved,
        schedule = this.schedule?.toStatusUiModel(),
        coordinates = this.coordinates?.toGeoCoordinates(),
        connectors = this.connectors.map {
            // Copies each connector field unchanged, and an empty connectors list gives an empty
            // list.
            PlaceConnectorPresentation(
                typeIconUrl = it.typeIconUrl,
                speedIconUrl = it.speedIconUrl,
                speedDescription = it.speedDescription,
                numAvailable = it.numAvailable,
            )
        },
        imageUrl = this.imageUrl,
    )

    is PlaceSummary.ServiceStation -> Place.ServiceStation(
        schedule = this.schedule?.toStatusUiModel(),
        coordinates = this.coordinates?.toGeoCoordinates(),
        id = this.id,
        name = this.name,
        imageUrl = this.imageUrl,
        subTitle = this.subTitle,
        distanceFromOrigin = this.distanceFromOrigin,
        isSaved = isSaved,
    )
}

/**
 * The return type is fully qualified because the domain receiver type has the same simple name.
 * nextScheduleStep becomes nextSchedule.
 */
fun PlaceSchedule.toStatusUiModel(): app.presentation.PlaceSchedule = app.presentation.PlaceSchedule(
    isOpen = isOpen,
    nextSchedule = nextScheduleStep,
    businessStatus = when (businessStatus) {
        // There is no else branch, so any new BusinessStatus value must be mapped here.
        BusinessStatus.ClosedPermanently -> BusinessStatusPresentation.ClosedPermanently
        BusinessStatus.ClosedTemporarily -> BusinessStatusPresentation.ClosedTemporarily
        BusinessStatus.Operational -> BusinessStatusPresentation.Operational
    },
)

/**
 * These two functions copy latitude and longitude unchanged between the domain type and its
 * parcelable form.
 */
fun Coordinates.toParcelable(): CoordinatesParcelable = CoordinatesParcelable(this.latitude, this.longitude)

fun CoordinatesParcelable.toCoordinates(): Coordinates = Coordinates(this.latitude, this.longitude)

/**
 * A Restaurant gets an empty string when its distinction is null, and the other two types carry
 * only the name.
 */
fun Place.toAnalyticsModel(): PoiInfo {
    return when (this) {
        is Place.TorvoRio -> PoiInfo.TorvoRioInfo(this.name)
        is Place.Restaurant -> PoiInfo.RestaurantInfo(this.name, this.distinction ?: "", this.type)
        is Place.ServiceStation -> PoiInfo.ServiceStationInfo(this.name)
    }
}
