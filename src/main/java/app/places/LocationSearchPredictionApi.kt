/*
 * Gson model of a single search prediction; every field is nullable, and the JSON key icon fills
 * iconUrl.
 */
package app.places

import com.google.gson.annotations.SerializedName
import com.bratanex.guiarepsol.data.api.models.location.LocationSearchTypeApi

data class LocationSearchPredictionApi(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("type") val type: LocationSearchTypeApi?,
    @SerializedName("icon") val iconUrl: String?
)
