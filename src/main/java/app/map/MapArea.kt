/*
 * Wraps a single area string, which MapState holds as its routeArea.
 */
package app.map

data class MapArea(
    val area: String,
)
