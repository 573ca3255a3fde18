/*
 * Gson model of a station product; the price arrives as a string and icon maps to iconUrl.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class ServiceStationProductApi(
    @SerializedName("name") val name: String?,
    @SerializedName("price") val price: String?,
    @SerializedName("icon") val iconUrl: String?
)
