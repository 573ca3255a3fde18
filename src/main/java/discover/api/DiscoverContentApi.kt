/*
 * Gson model of a discover response: a header, promos, post sections and one location section, all
 * nullable.
 */
package discover.api

import com.google.gson.annotations.SerializedName as b

/**
 * The JSON key "reports" fills postSections and "promos" fills promotions.
 */
data class DiscoverContentApi(
    @field:b("header")
    val header: DiscoverHeaderApi?,

    @field:b("promos")
    val promotions: List<DiscoverPromoApi>?,

    @field:b("reports")
    val postSections: List<DiscoverPostSectionApi>?,

    @field:b("locationReports")
    val locationReports: DiscoverPostSectionApi?
)
