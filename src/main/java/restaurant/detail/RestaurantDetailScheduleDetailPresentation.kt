/*
 * Pairs a day label with that day's list of info strings.
 */
package restaurant.detail

data class RestaurantDetailScheduleDetailPresentation(val day: String, val info: List<String>)
