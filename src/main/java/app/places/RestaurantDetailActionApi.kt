/*
 * One action on a restaurant detail, as read by Gson: the JSON keys url and title fill iconUrl and
 * name, and typeData sits beside the type.
 */
package app.places

import com.google.gson.annotations.SerializedName
import com.bratanex.guiarepsol.data.api.models.location.RestaurantDetailActionTypeApi

data class RestaurantDetailActionApi(
    @field:SerializedName("url")
    val iconUrl: String?,
    @field:SerializedName("title")
    val name: String?,
    @field:SerializedName("type")
    val type: RestaurantDetailActionTypeApi?,
    @field:SerializedName("typeData")
    val typeData: String?
)
