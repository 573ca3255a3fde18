/*
 * A restaurant photo's URL, description, width and height; any may be null.
 */
package app.places

data class RestaurantPhotoApi(val url: String?, val description: String?, val width: Int?, val height: Int?)
