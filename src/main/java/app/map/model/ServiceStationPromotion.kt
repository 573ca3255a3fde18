/*
 * A promotion with id, name and an end date held as a string; its icon URL may be null.
 */
package app.map.model

data class ServiceStationPromotion(
    val id: String,
    val name: String,
    val endDate: String,
    val iconUrl: String?
)
