/*
 * Display data for one discover filter, with an optional icon URL.
 */
package discover

data class DiscoverFilterPresentation(
    val id: String,
    val title: String,
    val iconUrl: String?
)
