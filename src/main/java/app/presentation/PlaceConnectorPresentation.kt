/*
 * Display data for one place connector: optional icon URLs, speed text and the available count.
 */
package app.presentation

data class PlaceConnectorPresentation (
    val typeIconUrl: String?,
    val speedIconUrl: String?,
    val speedDescription: String,
    val numAvailable: Int
)
