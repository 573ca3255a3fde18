/*
 * Holds an action's id, display name and an optional icon URL.
 */
package restaurant.detail

data class RestaurantDetailActionPresentation(
    val id: String,
    val name: String,
    val iconUrl: String?,
)
