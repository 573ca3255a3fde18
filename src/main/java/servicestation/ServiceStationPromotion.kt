package servicestation

/**
 * A promotion of the station; the description is its end date as given.
 */
data class ServiceStationPromotion(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
)
