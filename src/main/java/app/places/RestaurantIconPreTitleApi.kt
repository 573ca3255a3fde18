/*
 * Holds one nullable text for a restaurant's icon pre-title.
 */
package app.places

data class RestaurantIconPreTitleApi(val text: String?)
