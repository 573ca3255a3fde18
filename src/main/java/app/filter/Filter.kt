/*
 * Models filter options as a sealed interface with two variants, so a when over a Filter needs
 * only the Checkable and Selectable branches. Both variants carry an id, title and visibility.
 * Only Selectable holds nested sub-filters, a style and a selection limit.
 */
package app.filter

import com.bratanex.guiarepsol.domain.models.filters.FilterStyle
import com.bratanex.guiarepsol.domain.models.filters.FilterVisibility

sealed interface Filter{
    val id: String
    val title: String
    val visibility: FilterVisibility

    data class Checkable(
        override val id: String,
        override val title: String,
        val icon: FilterIcon?,
        override val visibility: FilterVisibility,
        val isCategory: Boolean,
        val isSelected: Boolean
    ): Filter

    /**
     * maxSelection and collapsedSubFiltersCount are plain Ints, with no range check made here.
     */
    data class Selectable(
        override val id: String,
        override val title: String,
        val icon: FilterIcon?,
        override val visibility: FilterVisibility,
        val isCategory: Boolean,
        val titlePlural: String?,
        val style: FilterStyle,
        val maxSelection: Int,
        val subFilters: List<SubFilter>,
        val collapsedSubFiltersCount: Int,
        val showIconWhenSelected: Boolean,
        val description: String?
    ): Filter
}
