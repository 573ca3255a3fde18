/*
 * Holds one point of interest as read by Gson from JSON: the keys coordinate, icon and iconAlt
 * fill coordinates, iconUrl and iconAltUrl, and every field is nullable.
 */
package app.places

import com.google.gson.annotations.SerializedName
import com.bratanex.guiarepsol.data.api.models.location.PlaceTypeApi

data class PoiApi(
    @field:SerializedName("id")
    val id: String?,
    @field:SerializedName("type")
    val type: PlaceTypeApi?,
    @field:SerializedName("isStop")
    val isStop: Boolean?,
    @field:SerializedName("coordinate")
    val coordinates: Coordinates?,
    @field:SerializedName("icon")
    val iconUrl: String?,
    @field:SerializedName("iconAlt")
    val iconAltUrl: String?
)
