/*
 * Turns an optional filter section into the list of ids that collectSelectedIds reports as
 * selected.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.filter.FilterSection
import app.filters.presentation.FilterPresentationMapper.collectSelectedIds

internal class CurrentFiltersTransform : suspend (FilterSection?) -> List<String> {

    override suspend fun invoke(filtersState: FilterSection?): List<String> {
        // A null section or null filters list gives an empty list, never null.
        return filtersState?.filters?.let(::collectSelectedIds).orEmpty()
    }
}
