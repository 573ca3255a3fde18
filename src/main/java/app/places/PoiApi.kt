package app.places

import com.bratanex.guiarepsol.data.api.models.location.PlaceTypeApi

/**
 * Every field is nullable, so a received POI may be only partly filled.
 */
data class PoiApi(
    @field:n4.b("id")
    val id: String?,
    @field:n4.b("type")
    val type: PlaceTypeApi?,
    @field:n4.b("isStop")
    val isStop: Boolean?,
    @field:n4.b("coordinate")
    val coordinates: Coordinates?,
    @field:n4.b("icon")
    val iconUrl: String?,
    @field:n4.b("iconAlt")
    val iconAltUrl: String?
)
