/*
 * Restaurant detail author read by Gson: the JSON keys url and jobTitle fill imageUrl and
 * position.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class RestaurantDetailAuthorApi(
    @field:SerializedName("url")
    val imageUrl: String?,
    @field:SerializedName("jobTitle")
    val position: String?,
    @field:SerializedName("name")
    val name: String?
)
