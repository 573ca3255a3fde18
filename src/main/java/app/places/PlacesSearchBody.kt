/*
 * JSON request body for a place search; coordinates and filterIds must always be given, while
 * viewport, orderBy and page may be null, and an empty filterIds list serializes as [].
 */
package app.places

import com.google.gson.annotations.SerializedName
import com.bratanex.guiarepsol.data.api.models.location.PlacesSearchOrderByApi

data class PlacesSearchBody(
    @SerializedName("coordinate") val coordinates: Coordinates,
    @SerializedName("viewport") val viewport: LocationViewportApi?,
    @SerializedName("tagIds") val filterIds: List<String>,
    @SerializedName("orderBy") val orderBy: PlacesSearchOrderByApi?,
    @SerializedName("page") val page: Int?
)
