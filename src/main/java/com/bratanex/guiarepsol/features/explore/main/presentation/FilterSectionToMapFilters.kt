/*
 * Converts a filter section's filters into map filters, passing FirstLevelVisibilityFilter to
 * toFilters as the visibility predicate.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.filter.FilterSection

internal class FilterSectionToMapFilters : suspend (FilterSection) -> List<MapFilter> {

    override suspend fun invoke(section: FilterSection): List<MapFilter> =
        section.filters.toFilters(FirstLevelVisibilityFilter)
}
