/*
 * Bundles a page of place summaries with the total result count and the ordering state applied.
 */
package app.map.model

import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy

data class PlacesResult(
    val totalResults: Int,
    val showOrderByDistance: Boolean,
    val currentOrderBy: PlacesSearchOrderBy,
    val results: List<PlaceSummary>
)
