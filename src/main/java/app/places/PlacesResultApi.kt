/*
 * Decodes a search response; the JSON keys totalPois and poisCard fill totalResults and results,
 * and every field, the list included, may be null.
 */
package app.places

import com.google.gson.annotations.SerializedName
import com.bratanex.guiarepsol.data.api.models.location.PlacesSearchOrderByApi

data class PlacesResultApi(
    @SerializedName("totalPois") val totalResults: Int?,
    @SerializedName("showOrderByDistance") val showOrderByDistance: Boolean?,
    @SerializedName("currentOrderBy") val currentOrderBy: PlacesSearchOrderByApi?,
    @SerializedName("poisCard") val results: List<Place>?
)
