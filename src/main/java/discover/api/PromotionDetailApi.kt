/*
 * Gson model of a promotion's full detail: text, an image, a legal link, call-to-action text,
 * registration state and a deeplink.
 */
package discover.api

import com.google.gson.annotations.SerializedName as b

/**
 * endDate stays an unparsed string, and the nullable Boolean keeps a missing
 * "userRegisteredInPromo" key apart from false.
 */
data class PromotionDetailApi(
    @field:b("id")
    val id: String?,

    @field:b("title")
    val title: String?,

    @field:b("description")
    val description: String?,

    @field:b("photo")
    val imageUrl: String?,

    @field:b("endDate")
    val endDate: String?,

    @field:b("urlLegal")
    val urlLegal: String?,

    @field:b("ctaPromo")
    val registerCta: String?,

    @field:b("userRegisteredInPromo")
    val isUserRegistered: Boolean?,

    @field:b("urlPromotion")
    val deeplink: String?
)
