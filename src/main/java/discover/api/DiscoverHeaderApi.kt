/*
 * Gson model of the discover header, carrying display text, an image, two colors and a list of
 * filters.
 */
package discover.api

import com.google.gson.annotations.SerializedName as b

/**
 * Colors arrive as raw strings, and "textColor" fills tintColor.
 */
data class DiscoverHeaderApi(
    @field:b("hourIntervalDescription")
    val hourIntervalDescription: String?,

    @field:b("title")
    val title: String?,

    @field:b("url")
    val imageUrl: String?,

    @field:b("textColor")
    val tintColor: String?,

    @field:b("backgroundColor")
    val backgroundColor: String?,

    @field:b("filters")
    val filters: List<DiscoverFilterApi>?
)
