/*
 * Restaurant detail category read by Gson: url fills iconUrl and textFirstLine fills name.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class RestaurantDetailCategoryApi(
    @field:SerializedName("url")
    val iconUrl: String?,
    @field:SerializedName("textFirstLine")
    val name: String?
)
