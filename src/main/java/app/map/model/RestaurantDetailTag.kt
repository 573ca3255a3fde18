/*
 * Holds a restaurant tag's description with a link URL that may be null.
 */
package app.map.model

data class RestaurantDetailTag(val url: String?, val description: String)
