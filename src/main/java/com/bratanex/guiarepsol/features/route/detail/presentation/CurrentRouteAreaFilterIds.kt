/*
 * Returns the first selected id of a single selectable filter, or null when none of it is
 * selected.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.filter.Filter
import app.filters.presentation.FilterPresentationMapper

internal val CurrentRouteAreaFilterIds = { selectable: Filter.Selectable ->
    FilterPresentationMapper.collectSelectedIds(listOf(selectable)).firstOrNull()
}
