/*
 * Holds an icon's url and description, both nullable JSON fields.
 */
package app.places

import com.google.gson.annotations.SerializedName

data class PlaceIconApi(
    @SerializedName("url") val url: String?,
    @SerializedName("description") val description: String?
)
