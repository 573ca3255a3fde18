/*
 * A titled group of discover posts with an optional icon URL.
 */
package app.discover

data class DiscoverPostSection(
    val id: String,
    val title: String,
    val iconUrl: String?,
    val posts: List<DiscoverPost>
)
