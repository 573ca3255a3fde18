/*
 * Holds one connector entry for a TorvoRio summary: icons, speed text and count.
 */
package app.map.model

data class PlaceConnector(
    val typeIconUrl: String?,
    val speedIconUrl: String?,
    val speedDescription: String,
    val numAvailable: Int
)
