/*
 * Turns domain filters and place search results into explore presentation state: each filter
 * becomes a MapFilter chosen by its kind and selection, and each result page is merged into the
 * current places list.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.filter.Filter
import app.filter.FilterIcon
import app.map.model.PlacesResult
import app.map.model.PlacesSearch
import app.presentation.toPlaceUiModel
import com.bratanex.guiarepsol.domain.models.location.SearchOrigin
import mapui.MapIcon

fun List<Filter>.toMapFilters(): ArrayList<MapFilter> {
    return toFilters(FirstLevelVisibilityFilter)
}

fun List<Filter>.toFilters(showInMap: (Filter) -> Boolean): ArrayList<MapFilter> {
    return this.map { filter ->
        when (filter) {
            is Filter.Checkable ->
                filter.toMapFilter(showInMap(filter))
            is Filter.Selectable ->
                filter.toMapFilter(showInMap(filter))
        }
    }.run {
        ArrayList(this)
    }
}

/**
 * No picked sub-filter gives UnSelected, one gives SingleSelected, and two or more give
 * MultipleSelected.
 */
private fun Filter.Selectable.toMapFilter(showInMap: Boolean): MapFilter {
    val selectedSubFilters = this.subFilters.filter { it.isSelected }

    return if (this.subFilters.any { it.isSelected }) {
        if (selectedSubFilters.size > 1) {
            // The label falls back from the filter's plural title, to the picked sub-filters'
            // plural titles joined by ", ", to the plain title; e.g. plurals A and B give "A, B".
            MapFilter.MultipleSelected(
                id = this.id,
                text = this.titlePlural ?: selectedSubFilters.mapNotNull { it.titlePlural }
                    .joinToString { it }
                    .takeIf { it.isNotEmpty() }
                    ?: this.title,
                showCount = this.showIconWhenSelected,
                count = selectedSubFilters.size,
                showInMap = showInMap
            )
        } else {
            // first() cannot throw here, since exactly one sub-filter is picked.
            val item = selectedSubFilters.first()
            // Shows the picked item's icon in the parent's tint, or no icon when
            // showIconWhenSelected is false.
            MapFilter.SingleSelected(
                id = this.id,
                text = item.title,
                icon = item.icon?.toMarkerIcon(this.icon?.iconTint)
                    .takeIf { this.showIconWhenSelected },
                isMultiSelection = true,
                showInMap = showInMap
            )
        }
    } else {
        MapFilter.UnSelected(
            id = this.id,
            text = this.title,
            icon = this.icon?.toMarkerIcon(),
            showInMap = showInMap
        )
    }
}

/**
 * A checkable yields only SingleSelected or UnSelected, with isMultiSelection false.
 */
private fun Filter.Checkable.toMapFilter(showInMap: Boolean): MapFilter {
    val icon = this.icon?.toMarkerIcon()
    return if (this.isSelected) {
        MapFilter.SingleSelected(
            id = this.id,
            text = this.title,
            icon = icon,
            isMultiSelection = false,
            showInMap = showInMap
        )
    } else {
        MapFilter.UnSelected(
            id = this.id,
            text = this.title,
            icon = icon,
            showInMap = showInMap
        )
    }
}

// A given tint only applies to icons that define a tint of their own.
internal fun FilterIcon.toMarkerIcon(
    tint: String? = null
) = MapIcon(this.url, this.iconTint?.let { tint ?: it })

/**
 * A first page replaces the list and a later page is added after the places [previous] lists.
 * The sheet opens by itself only for the first page of a search for a chosen location.
 */
fun PlacesResult.toPlacesListState(
    search: PlacesSearch,
    previous: PlacesListState,
    savedIds: List<String>,
): PlacesListState {
    // A missing page number, or page 0, counts as the first page.
    val isFirstPage = (search.page ?: 1) <= 1
    val places = results.map { it.toPlaceUiModel(isSaved = savedIds.contains(it.id)) }
    // Later pages append only to previous Results: 20 listed plus 10 new gives 30, but a Loading
    // previous gives just the 10.
    val listed = if (isFirstPage) places else (previous as? PlacesListState.Results)?.places.orEmpty() + places
    // Empty depends on the merged list, not on totalResults.
    return if (listed.isEmpty()) {
        PlacesListState.Empty
    } else {
        // totalPlaces can exceed the places loaded so far.
        PlacesListState.Results(
            totalPlaces = totalResults,
            places = listed,
            isLoadingNewPage = false,
            expandOnShow = isFirstPage && search.origin == SearchOrigin.Location,
        )
    }
}
