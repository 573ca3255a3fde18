/*
 * Gson model of a titled group of services, read from the JSON key serviceItems.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class ServiceStationServiceSectionApi(
    @SerializedName("title") val title: String?,
    @SerializedName("serviceItems") val services: List<ServiceStationServiceApi>?
)
