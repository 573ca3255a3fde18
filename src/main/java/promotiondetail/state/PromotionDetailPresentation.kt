/*
 * Immutable display data for one promotion, where only the image URL may be null.
 */
package promotiondetail.state

data class PromotionDetailPresentation(
    val title: String,
    val description: String,
    val imageUrl: String?,
    val endDate: String,
    val registerCta: String,
    val isUserRegistered: Boolean,
    val showLegalLink: Boolean
)
