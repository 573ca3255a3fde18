/*
 * One option within a selectable filter, linked back to its filter by parentId.
 */
package app.filters.presentation

data class SubFilterPresentation(
    val id: String,
    val parentId: String,
    val title: String,
    val titlePlural: String?,
    val isSelected: Boolean,
    val icon: FilterIconPresentation?,
    val isEnabled: Boolean,
)
