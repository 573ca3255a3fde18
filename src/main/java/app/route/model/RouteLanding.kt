/*
 * Wraps a list of compact routes with an optional image URL and background colour string.
 */
package app.route.model

data class RouteLanding(
    val imageUrl: String?,
    val routes: List<RouteCompact>,
    val backgroundColor: String?
)
