package servicestation

import app.map.model.Coordinates
import app.presentation.PlaceSchedule

/**
 * The header of the service station detail.
 */
data class ServiceStationHeaderData(
    val statusInfo: PlaceSchedule?,
    val coordinate: Coordinates?,
    val id: String,
    val name: String,
    val address: String?,
    val municipality: String?,
    val phoneNumber: String?,
    val hasWayletAction: Boolean,
)
