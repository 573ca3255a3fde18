/*
 * Pairs an id with a list of filter ids.
 */
package app.route.model

data class UpdateRoutePreferences(
    val id: String,
    val filterIds: List<String>
)
