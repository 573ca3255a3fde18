/*
 * Full details of one promotion, including legal link, register call-to-action and deeplink.
 */
package app.discover

data class PromotionDetail(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val endDate: String,
    val urlLegal: String?,
    val registerCta: String,
    val isUserRegistered: Boolean,
    val deeplink: String?
)
