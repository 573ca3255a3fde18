/*
 * Builds the UpdateRoutePreferences for this route by flattening the selected filter ids of every
 * section into one list.
 */
package com.bratanex.guiarepsol.features.route.detail.presentation

import app.filter.FilterSection
import app.filters.presentation.FilterPresentationMapper
import app.route.model.UpdateRoutePreferences

internal fun RouteDetailViewModel.buildPreferences(sections: List<FilterSection>): UpdateRoutePreferences {
    return UpdateRoutePreferences(args.id, sections.flatMap { section ->
        when {
            // A section with enableFilters set also adds its enabledValue after its selected ids.
            section.enableFilters -> FilterPresentationMapper.collectSelectedIds(section.filters) + section.enabledValue
            else -> FilterPresentationMapper.collectSelectedIds(section.filters)
        }
    })
}
