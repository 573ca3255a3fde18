/*
 * Search response read by Gson: a viewport plus the points found under the poisMap key.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class PoisResultApi(
    @field:SerializedName("viewport")
    val viewport: LocationViewportApi?,
    @field:SerializedName("poisMap")
    val pois: List<PoiApi>?
)
