/*
 * Groups a titled section's filter rows together with its enabledValue string.
 */
package app.filters.presentation

data class FilterSectionPresentation(
    val id: String,
    val title: String,
    val filters: List<FilterItemPresentation>,
    val enabledValue: String,
)
