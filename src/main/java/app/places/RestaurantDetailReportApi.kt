/*
 * One report entry of a restaurant detail; every field is nullable.
 */
package app.places

data class RestaurantDetailReportApi(val id: String?, val title: String?, val url: String?, val description: String?, val imageUrl: String?)
