/*
 * Gson model of one post: a title, an image URL from "image", and a link from "url".
 */
package discover.api

import com.google.gson.annotations.SerializedName as b

data class DiscoverPostApi(
    @field:b("title")
    val title: String?,

    @field:b("image")
    val imageUrl: String?,

    @field:b("url")
    val url: String?
)
