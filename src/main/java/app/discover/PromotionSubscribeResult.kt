/*
 * The title and description returned after subscribing to a promotion.
 */
package app.discover

data class PromotionSubscribeResult(
    val title: String,
    val description: String
)
