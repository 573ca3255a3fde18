/*
 * Groups filters under one titled section, with flags and texts for enabling or disabling them.
 */
package app.filter

data class FilterSection(
    val id: String,
    val title: String,
    val icon: FilterIcon?,
    val filters: List<Filter>,
    val showDisableFilters: Boolean,
    val enableFilters: Boolean,
    val disableFiltersText: String,
    val enabledValue: String
)
