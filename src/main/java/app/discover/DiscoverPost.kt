/*
 * A single discover post with an id, a title, and an optional image and link.
 */
package app.discover

data class DiscoverPost(
    val id: String,
    val title: String,
    val imageUrl: String?,
    val url: String?
)
