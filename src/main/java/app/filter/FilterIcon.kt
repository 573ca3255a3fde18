/*
 * Holds an icon's URL and an optional tint string, null when there is none.
 */
package app.filter

data class FilterIcon(
    val url: String,
    val iconTint: String?
)
