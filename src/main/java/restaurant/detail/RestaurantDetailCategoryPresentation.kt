/*
 * Pairs a category name with an icon URL that may be null.
 */
package restaurant.detail

data class RestaurantDetailCategoryPresentation(val name: String, val iconUrl: String?)
