/*
 * A restaurant detail's link and description; either may be null.
 */
package app.places

data class RestaurantDetailInfoApi(val url: String?, val description: String?)
