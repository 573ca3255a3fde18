/*
 * Pairs one day's label with the list of schedule text lines for it.
 */
package app.map.model

data class PlaceScheduleDetail(val day: String, val info: List<String>)
