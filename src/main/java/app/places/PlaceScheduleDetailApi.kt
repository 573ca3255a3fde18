/*
 * One day's schedule: a day label plus its info lines, both nullable.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class PlaceScheduleDetailApi(
    @SerializedName("day") val day: String?,
    @SerializedName("info") val info: List<String>?
)
