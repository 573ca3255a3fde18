/*
 * Gson model of a titled post section with an icon, whose "items" array fills posts.
 */
package discover.api

import com.google.gson.annotations.SerializedName as b

data class DiscoverPostSectionApi(
    @field:b("title")
    val title: String?,

    @field:b("url")
    val iconUrl: String?,

    @field:b("items")
    val posts: List<DiscoverPostApi>?
)
