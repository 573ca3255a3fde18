/*
 * Turns filter sections and the route preferences into map filters, one per section. A section
 * with any selected filter shows a count. Otherwise it shows as unselected with its icon. The
 * filters derived from the preferences come after the sections.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import com.bratanex.guiarepsol.features.explore.main.presentation.MapFilter
import com.bratanex.guiarepsol.features.explore.main.presentation.toMapFilters
import com.bratanex.guiarepsol.features.explore.main.presentation.toMarkerIcon
import app.filter.Filter
import app.filter.FilterSection
import app.filters.presentation.FilterPresentationMapper

/**
 * Every section is kept in input order, even one with no filters. The preference filters are
 * appended after the last section filter.
 */
internal val MapFiltersMapper: (List<FilterSection>, Filter.Selectable) -> List<MapFilter> =
    { sections, preferences ->
        val preferenceFilters = listOf(preferences).toMapFilters()
        sections.map { section ->
            val selectedIds = FilterPresentationMapper.collectSelectedIds(section.filters)
            // Example: a section with two selected filters becomes a multiple selection with a
            // count of 2. A section with none selected becomes an unselected filter.
            if (selectedIds.isNotEmpty()) {
                MapFilter.MultipleSelected(
                    count = selectedIds.size,
                    id = section.id,
                    text = section.title,
                    showCount = true,
                    showInMap = true
                )
            } else {
                MapFilter.UnSelected(
                    id = section.id,
                    text = section.title,
                    icon = section.icon?.toMarkerIcon(null),
                    showInMap = true
                )
            }
        } + preferenceFilters
    }
