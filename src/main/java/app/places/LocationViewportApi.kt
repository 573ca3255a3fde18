/*
 * Gson model of a viewport's two corners, either of which may be null.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class LocationViewportApi(
    @SerializedName("northeast") val northeast: Coordinates?,
    @SerializedName("southwest") val southwest: Coordinates?
)
