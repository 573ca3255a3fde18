/*
 * Bundles a discover header, its promotions and its post sections into one value.
 */
package app.discover

/**
 * Since showCategoriesBanner has a default but locationReports does not, callers must still pass
 * locationReports, even as null.
 */
data class DiscoverContent(
    val header: DiscoverHeader,
    val promotions: List<DiscoverPromo>,
    val postSections: List<DiscoverPostSection>,
    val showCategoriesBanner: Boolean = true,
    val locationReports: DiscoverPostSection?
)
