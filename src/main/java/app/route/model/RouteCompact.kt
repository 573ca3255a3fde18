/*
 * Short route entry with id, title, info text and optional image URL.
 */
package app.route.model

data class RouteCompact(
    val id: String,
    val title: String,
    val info: String,
    val imageUrl: String?,
)
