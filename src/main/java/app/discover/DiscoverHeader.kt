/*
 * Heading data for discover content, including its filters and optional image and colours.
 */
package app.discover

/**
 * Both colours are kept as strings, and either one may be null.
 */
data class DiscoverHeader(
    val hourIntervalDescription: String?,
    val title: String,
    val imageUrl: String?,
    val tintColor: String?,
    val filters: List<DiscoverFilter>,
    val backgroundColor: String?
)
