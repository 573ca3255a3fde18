/*
 * Converts domain filters into selection snapshots and UI models. toFilterSelections captures each
 * filter's sub-filter states, and toSelectablePresentation can take one such FilterSelection to
 * override sub-filter flags while building a row. collectSelectedIds flattens what is selected
 * across both filter kinds. The object keeps no state, so calls may come in any order.
 */
package app.filters.presentation

import app.filter.Filter
import app.filter.FilterSection
import com.bratanex.guiarepsol.domain.models.filters.FilterStyle
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterSelection
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterStylePresentation
import com.bratanex.guiarepsol.features.filters.common.presentation.SubFilterSelection

object FilterPresentationMapper {
/**
 * Checkable filters get an empty list, so their own selected flag is not recorded. For example,
 * Checkable a and Selectable b with subs x (selected) and y give [a: [], b: [x true, y false]].
 */
fun toFilterSelections(section: FilterSection): List<FilterSelection> =
    section.filters.map { filter ->
        FilterSelection(
            id = filter.id,
            subFilters = when (filter) {
                is Filter.Checkable -> emptyList()
                is Filter.Selectable -> filter.subFilters.map { sub ->
                    SubFilterSelection(id = sub.id, isSelected = sub.isSelected)
                }
            },
        )
    }

/**
 * A checkable gives its own id only when selected, and a selectable gives the ids of its selected
 * sub-filters but never its own id. For example, selected Checkable a plus Selectable b with x
 * selected gives ["a", "x"]; order follows the input and duplicates are kept.
 */
fun collectSelectedIds(filters: List<Filter>): List<String> = filters.flatMap { filter ->
    when (filter) {
        is Filter.Checkable -> listOfNotNull(filter.id.takeIf { filter.isSelected })
        is Filter.Selectable -> filter.subFilters.filter { it.isSelected }.map { it.id }
    }
}

fun toSelectablePresentation(
    filter: Filter.Selectable,
    isEnabled: Boolean,
    selection: FilterSelection?,
): FilterItemPresentation.SelectablePresentation = FilterItemPresentation.SelectablePresentation(
    id = filter.id,
    title = filter.title,
    icon = filter.icon?.let { FilterIconPresentation(url = it.url, iconTint = it.iconTint) },
    isCategory = filter.isCategory,
    style = when (filter.style) {
        // The when has no else branch, so adding a FilterStyle value fails to compile until it is
        // mapped here.
        FilterStyle.List -> FilterStylePresentation.List
        FilterStyle.Grid -> FilterStylePresentation.Grid
    },
    subFilters = filter.subFilters.map { subFilter ->
        // A matching entry in the current selection overrides the sub-filter's own state
        val isSelected =
            selection?.subFilters?.firstOrNull { it.id == subFilter.id }?.isSelected
                ?: subFilter.isSelected

        // If x is selected in the domain, a selection entry for x set to false gives false, and a
        // selection without x leaves it true.
        SubFilterPresentation(
            id = subFilter.id,
            parentId = subFilter.parentId,
            title = subFilter.title,
            titlePlural = subFilter.titlePlural,
            isSelected = isSelected,
            icon = subFilter.icon?.let {
                // The same isEnabled flag applies to the parent row and to every one of its
                // sub-filters.
                FilterIconPresentation(
                    url = it.url,
                    iconTint = it.iconTint,
                )
            },
            isEnabled = isEnabled,
        )
    },
    maxSelection = filter.maxSelection,
    titlePlural = filter.titlePlural,
    collapsedSubFiltersCount = filter.collapsedSubFiltersCount,
    showIconWhenSelected = filter.showIconWhenSelected,
    description = filter.description,
    isEnabled = isEnabled,
)
}
