package app.map

/**
 * stops keeps list order; equality compares route and every stop.
 */
data class MapRoute(
    val route: String,
    val stops: List<Coordinates>,
)
