/*
 * A related news item: its id and title, plus an optional subtitle and image URL.
 */
package restaurant.detail

data class RestaurantDetailRelatedNewPresentation(
    val id: String,
    val title: String,
    val subTitle: String?,
    val imageUrl: String?,
)
