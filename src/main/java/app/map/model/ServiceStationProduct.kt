/*
 * A product with id and name; its price is text and may be null, as may its icon URL.
 */
package app.map.model

data class ServiceStationProduct(
    val id: String,
    val name: String,
    val price: String?,
    val iconUrl: String?
)
