/*
 * Holds one connector entry of a TorvoRio place, and Gson fills each renamed property from the
 * JSON key in its annotation.
 */
package app.places

import com.google.gson.annotations.SerializedName as EnumValue

data class PlaceConnectorApi(
    @EnumValue("typeIcon") val typeIconUrl: String?,
    @EnumValue("speedIcon") val speedIconUrl: String?,
    @EnumValue("speed") val speedDescription: String?,
    @EnumValue("numConnectors") val numAvailable: Int?
)
