package app.places

import com.bratanex.guiarepsol.data.api.models.location.PlacesSearchOrderByApi

/**
 * totalResults is read from "totalPois" apart from results, so it need not match the list size.
 */
data class PlacesResultApi(
    @n4.b("totalPois") val totalResults: Int?,
    @n4.b("showOrderByDistance") val showOrderByDistance: Boolean?,
    @n4.b("currentOrderBy") val currentOrderBy: PlacesSearchOrderByApi?,
    @n4.b("poisCard") val results: List<Place>?
)
