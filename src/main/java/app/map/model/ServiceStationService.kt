/*
 * A service with id and name and an icon URL that may be null.
 */
package app.map.model

data class ServiceStationService(
    val id: String,
    val name: String,
    val iconUrl: String?
)
