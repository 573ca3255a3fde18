/*
 * Gson model of one header filter: a title, an icon URL read from "url", and tag ids.
 */
package discover.api

import com.google.gson.annotations.SerializedName as b

data class DiscoverFilterApi(
    @field:b("title")
    val title: String?,

    @field:b("url")
    val iconUrl: String?,

    @field:b("tagIds")
    val tagIds: List<String>?
)
