/*
 * Gson model of a station promotion, with endDate kept as an unparsed string.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class ServiceStationPromotionApi(
    @SerializedName("name") val name: String?,
    @SerializedName("endDate") val endDate: String?,
    @SerializedName("icon") val iconUrl: String?
)
