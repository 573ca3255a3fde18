/*
 * Holds an icon's URL and an optional tint for drawing a filter.
 */
package app.filters.presentation

data class FilterIconPresentation(
    val url: String,
    val iconTint: String?,
)
