/*
 * Identifies a search target by its id and LocationSearchType, compared by value.
 */
package app.map.model

import com.bratanex.guiarepsol.domain.models.location.LocationSearchType

data class CoordinatesSearch(
    val id: String,
    val type: LocationSearchType
)
