package promotionactions

/** What the promotion detail screen asks of its host. */
interface PromotionDetailActions {
    fun onRegister()
    fun onLegalLinkClick()
}
