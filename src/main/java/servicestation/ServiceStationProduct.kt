package servicestation

/**
 * A product of the station with its price as given (detail) and its icon.
 */
data class ServiceStationProduct(
    val id: String,
    val name: String,
    val detail: String?,
    val imageUrl: String?,
)
