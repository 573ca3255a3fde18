/*
 * Gson model of a single station service, which reads the JSON icon key into iconUrl.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class ServiceStationServiceApi(
    @SerializedName("name") val name: String?,
    @SerializedName("icon") val iconUrl: String?
)
