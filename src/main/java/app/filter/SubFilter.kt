/*
 * Describes one option listed in a Selectable's subFilters, with its selection and enabled flags.
 */
package app.filter

data class SubFilter(
    val id: String,
    val parentId: String,
    val title: String,
    val titlePlural: String?,
    val icon: FilterIcon?,
    val isSelected: Boolean,
    val isEnabled: Boolean
)
