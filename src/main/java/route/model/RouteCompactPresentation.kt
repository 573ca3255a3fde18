/*
 * Plain data holder for a route shown in compact form, with an optional image.
 */
package route.model

data class RouteCompactPresentation(
    val id: String,
    val title: String,
    val info: String,
    val imageUrl: String?,
)
