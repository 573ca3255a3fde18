/*
 * Holds a tag's id, title and an icon URL that may be null.
 */
package restaurant.detail

data class RestaurantDetailTagPresentation(val id: String, val title: String, val iconUrl: String?)
