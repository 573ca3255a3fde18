/*
 * Models the two kinds of filter row the UI draws, each exposing a shared id.
 */
package app.filters.presentation

import com.bratanex.guiarepsol.features.filters.common.presentation.FilterStylePresentation

sealed interface FilterItemPresentation {
    val id: String

    /**
     * A single on/off filter with no sub-filters, so its isSelected flag is its whole state.
     */
    data class CheckablePresentation(
        override val id: String,
        val title: String,
        val icon: FilterIconPresentation?,
        val isCategory: Boolean,
        val isSelected: Boolean,
        val isEnabled: Boolean,
    ) : FilterItemPresentation

    /**
     * A filter whose selection lives in its subFilters; the mapper copies maxSelection and
     * collapsedSubFiltersCount straight from the domain filter.
     */
    data class SelectablePresentation(
        override val id: String,
        val title: String,
        val icon: FilterIconPresentation?,
        val isCategory: Boolean,
        val style: FilterStylePresentation,
        val subFilters: List<SubFilterPresentation>,
        val maxSelection: Int,
        val titlePlural: String?,
        val collapsedSubFiltersCount: Int,
        val showIconWhenSelected: Boolean,
        val description: String?,
        val isEnabled: Boolean,
    ) : FilterItemPresentation
}
