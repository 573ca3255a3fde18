/*
 * A promotion teaser with a required subtitle and an optional image URL.
 */
package app.discover

data class DiscoverPromo(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val subtitle: String
)
