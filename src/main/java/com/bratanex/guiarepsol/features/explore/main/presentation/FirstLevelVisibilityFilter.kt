/*
 * A predicate that accepts a filter only when its visibility is All or FirstLevel and rejects any
 * other visibility value.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import com.bratanex.guiarepsol.domain.models.filters.FilterVisibility
import app.filter.Filter

internal object FirstLevelVisibilityFilter : (Filter) -> Boolean {

    override fun invoke(filter: Filter): Boolean =
        listOf(FilterVisibility.All, FilterVisibility.FirstLevel).contains(filter.visibility)
}
