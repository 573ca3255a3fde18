/*
 * Describes one restaurant photo; width and height are nullable, so the size may be unknown.
 */
package app.map.model

data class RestaurantDetailPhoto(
    val url: String,
    val description: String,
    val width: Int?, val height: Int?
)
