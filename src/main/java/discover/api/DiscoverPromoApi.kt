/*
 * Gson model of a promo summary with an id, title, subtitle and an image URL read from "photo".
 */
package discover.api

import com.google.gson.annotations.SerializedName as b

data class DiscoverPromoApi(
    @field:b("id")
    val id: String?,

    @field:b("title")
    val title: String?,

    @field:b("subtitle")
    val subtitle: String?,

    @field:b("photo")
    val imageUrl: String?
)
