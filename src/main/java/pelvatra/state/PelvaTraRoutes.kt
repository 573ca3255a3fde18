/*
 * Page item that carries a list of compact routes.
 */
package pelvatra.state

import route.model.RouteCompactPresentation

data class PelvaTraRoutes(
    override val name: String,
    override val isSelected: Boolean,
    val routes: List<RouteCompactPresentation>
): PelvaTraItem {
    /**
     * Every instance reports the same class-name id.
     */
    override val id: String
        get() = PelvaTraRoutes::class.java.simpleName
}
