/*
 * Display data for one discover post, tied to a section by sectionId.
 */
package discover

data class DiscoverPostPresentation(
    val id: String,
    val sectionId: String,
    val title: String,
    val imageUrl: String?
)
