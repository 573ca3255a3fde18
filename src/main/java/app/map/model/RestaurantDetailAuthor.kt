/*
 * Describes a restaurant detail's author; only the image URL may be null.
 */
package app.map.model

data class RestaurantDetailAuthor(val imageUrl: String?, val position: String, val name: String)
