/*
 * Pairs a restaurant category title with an icon URL that may be absent.
 */
package app.map.model

data class RestaurantDetailCategory(val title: String, val iconUrl: String?)
