/*
 * One search prediction with id, name and type; its address and icon URL may each be null.
 */
package app.map.model

import com.bratanex.guiarepsol.domain.models.location.LocationSearchType

data class LocationSearchPrediction(
    val id: String,
    val name: String,
    val address: String?,
    val type: LocationSearchType,
    val iconUrl: String?
)
