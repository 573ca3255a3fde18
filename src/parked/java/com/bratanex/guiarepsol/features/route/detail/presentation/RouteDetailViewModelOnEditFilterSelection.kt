package com.bratanex.guiarepsol.features.route.detail.presentation

import app.analytics.events.FilterRouteEvent
import app.filter.Filter
import filterselection.applySelection
import com.bratanex.guiarepsol.features.filters.common.presentation.FiltersSelectionResult
import kotlinx.coroutines.flow.update

/** Generated from RouteDetailViewModel.onEditFilter */
internal class RouteDetailViewModelOnEditFilterSelection(private val receiver: RouteDetailViewModel) : (FiltersSelectionResult) -> Unit {
    override operator fun invoke(result: FiltersSelectionResult) {
        // Only the section whose id matches result.sectionId is replaced; the others are kept as
        // they are.
        receiver._filters.update { current ->
            current.map { section ->
                if (section.id == result.sectionId) section.applySelection(result) else section
            }
        }
        
        // Runs after the update, so events read the sections as just changed. Sections that lack
        // the filter id give null and track nothing.
        result.selections.forEach { selection ->
            selection.subFilterIds.forEach { subFilterId ->
                receiver._filters.value.forEach { section ->
                    val event = when (
                        val filter = section.filters.firstOrNull { it.id == selection.filterId }
                    ) {
                        is Filter.Selectable -> FilterRouteEvent(
                            section = section.title,
                            value = filter.subFilters.firstOrNull { it.id == subFilterId }?.title,
                            id = selection.filterId,
                        )
                        is Filter.Checkable -> FilterRouteEvent(
                            section = section.title,
                            value = filter.isSelected.toString(),
                            id = selection.filterId,
                        )
                        else -> null
                    }
                    
                    // A Selectable event carries a null value when no sub-filter matches the id.
                    event?.let(receiver.tracker::track)
                }
            }
        }
    }
}
