/*
 * Holds a related news entry for a restaurant detail; only the image URL is optional.
 */
package app.map.model

data class RestaurantDetailRelatedNew(
    val id: String,
    val url: String,
    val title: String,
    val description: String,
    val imageUrl: String?
)
