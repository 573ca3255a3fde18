/*
 * Display data for one discover promo, with an optional image URL.
 */
package discover

data class DiscoverPromoPresentation(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String?
)
