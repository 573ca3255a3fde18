/*
 * Request body for a points search: the coordinates and tag filters are required, but the viewport
 * may be null.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class PoisSearchBody(
    @field:SerializedName("coordinate")
    val coordinates: Coordinates,
    @field:SerializedName("viewport")
    val viewport: LocationViewportApi?,
    @field:SerializedName("tagIds")
    val filterIds: List<String>
)
