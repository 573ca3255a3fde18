/*
 * Describes one place search request: position, optional viewport, filter ids, ordering, origin
 * and optional page number.
 */
package app.map.model

import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy
import com.bratanex.guiarepsol.domain.models.location.SearchOrigin

data class PlacesSearch(
    val id: String,
    val coordinates: Coordinates,
    val viewport: LocationViewport?,
    val filterIds: List<String>,
    val orderBy: PlacesSearchOrderBy?,
    val origin: SearchOrigin,
    val page: Int?
)
