/*
 * Applies a filter-selection result to the view model's filter sections, then sends one
 * FilterRouteEvent to the tracker for each match of a selected sub-filter, a section and a filter.
 * The state update runs first, so the events read the sections after the selection has been
 * applied.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.analytics.events.FilterRouteEvent
import app.filter.Filter
import app.filters2.applySelectionToSections as applySelection
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import kotlinx.coroutines.flow.update

/** Generated from RouteDetailViewModel.onEditFilter */
internal class RouteDetailViewModelOnEditFilterSelection(private val receiver: RouteDetailViewModel) : (FiltersSelectionResult) -> Unit {
    override operator fun invoke(result: FiltersSelectionResult) {
        // Only the section whose id equals result.filterSectionId is replaced by its
        // selection-applied copy. update retries the lambda if filters changes concurrently, so
        // the lambda must stay free of side effects.
        receiver.filters.update { current ->
            current.map { section ->
                if (section.id == result.filterSectionId) section.applySelection(result) else section
            }
        }
        
        // For each selection and each selected id, every section is searched for the filter id.
        // Example: a selection with ids a and b, over three sections of which one holds the
        // filter, gives two events. A Selectable filter reports the matching sub-filter's title,
        // or null if none matches. A Checkable filter reports isSelected as text. Any other or
        // missing filter yields no event.
        result.filters.forEach { selection ->
            selection.selectedIds.forEach { subFilterId ->
                receiver.filters.value.forEach { section ->
                    val event = when (
                        val filter = section.filters.firstOrNull { it.id == selection.filterId }
                    ) {
                        is Filter.Selectable -> FilterRouteEvent(
                            sectionFilter = section.title,
                            filter = filter.subFilters.firstOrNull { it.id == subFilterId }?.title,
                            id = selection.filterId,
                        )
                        is Filter.Checkable -> FilterRouteEvent(
                            sectionFilter = section.title,
                            filter = filter.isSelected.toString(),
                            id = selection.filterId,
                        )
                        else -> null
                    }
                    
                    event?.let(receiver.tracker::setState)
                }
            }
        }
    }
}
