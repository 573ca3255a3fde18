/*
 * Selection logic for filters: presentation items are toggled or cleared one tap at a time, while
 * domain filters and whole sections overwrite their sub-filter flags from a finished selection
 * result. Each function builds new lists with map and returns a copy, so callers must keep the
 * returned value.
 */
package app.filters2

import app.filter.Filter.Selectable
import app.filter.FilterSection
import app.filters.presentation.FilterItemPresentation.SelectablePresentation
import app.filters.presentation.SubFilterPresentation
import com.bratanex.guiarepsol.features.filters.common.presentation.FilterSelectionResult
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult

/** Toggles selection of [subFilter] in a selectable filter, returning the updated version */
fun SelectablePresentation.toggleSubFilter(
    subFilter: SubFilterPresentation,
): SelectablePresentation {
    val currentSelection = this.subFilters.count { it.isSelected }
    val subFilterId = subFilter.id
    val newSubFilters = if (maxSelection == 1) {
        // Single-select: tapping the selected item clears every selection, tapping another selects
        // only it.
        subFilters.map { it.copy(isSelected = it.id == subFilterId && !it.isSelected) }
    } else {
        // Multi-select lets an item be selected only while under the limit, but it can always be
        // deselected. For example, with maxSelection 3 and 2 selected, tapping an unselected item
        // makes 3. With 3 selected, tapping another unselected one falls to the else branch. A
        // maxSelection of 0 or less permits only deselection.
        if (currentSelection < maxSelection || subFilter.isSelected) {
            subFilters.map {
                if (it.id == subFilterId) {
                    it.copy(
                        isSelected = !it.isSelected
                    )
                } else it 
            }
        } else {
            // The receiver itself is returned, not a copy.
            return this
        }
    }
    return this.copy(
        subFilters = newSubFilters
    )
}

fun SelectablePresentation.clearSubFilters(): SelectablePresentation {
    val newList = subFilters.map { it.copy(isSelected = false) }
    return this.copy(
        subFilters = newList
    )
}

/**
 * Replaces the selection rather than merging it: only ids in selectedIds stay selected, so an
 * empty result clears all of them, and unknown ids are ignored.
 */
fun Selectable.applySelection(selection: FilterSelectionResult): Selectable {
    val selectedIds = selection.selectedIds
    val newSubFilters = subFilters.map { subFilter ->
        subFilter.copy(isSelected = subFilter.id in selectedIds)
    }
    return copy(subFilters = newSubFilters)
}

/** Applies each selection result to the selectable filter with the same id. */
fun FilterSection.applySelectionToSections(
    filtersSelectionResult: FiltersSelectionResult,
): FilterSection {
    val filterIds = filtersSelectionResult.filters.map { selection -> selection.filterId }
    val newFilters = filters.map { filter ->
        (filter as? Selectable)?.let { selectableFilter ->
            if (selectableFilter.id in filterIds) {
                // If several results share this id, only the first is applied.
                val selectResult =
                    filtersSelectionResult.filters.firstOrNull { it.filterId == selectableFilter.id }
                selectResult?.let { result -> selectableFilter.applySelection(result) } ?: selectableFilter
            } else {
                filter
            }
        } ?: filter
    }
    // enableFilters is always taken from the result, even when no id matched.
    return copy(filters = newFilters, enableFilters = filtersSelectionResult.isEnabled)
}
