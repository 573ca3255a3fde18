/*
 * Route name, origin and destination, each null until set.
 */
package editroute

import com.bratanex.guiarepsol.features.route.edition.presentation.LocationItem

data class EditRouteBuilder(
    val name: String? = null,
    val origin: LocationItem? = null,
    val destination: LocationItem? = null
)
