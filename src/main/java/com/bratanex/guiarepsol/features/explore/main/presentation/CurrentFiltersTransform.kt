package com.bratanex.guiarepsol.features.explore.main.presentation

import app.filter.FilterSection
import filters.collectSelectedIds

internal class CurrentFiltersTransform : suspend (FilterSection?) -> List<*> {

    override suspend fun invoke(filtersState: FilterSection?): List<*> {
        // A null section gives an empty list, so callers never receive null.
        return filtersState?.filters?.collectSelectedIds().orEmpty()
    }
}
