/*
 * Callback for the chosen result order. It stores the order in the view model's orderBy state,
 * then reports the choice to analytics as a SortSearchResultEvent.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import app.analytics.events.SortSearchResultEvent
import com.bratanex.guiarepsol.domain.analytics.EventParams
import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy
import kotlinx.coroutines.flow.update

internal class OrderResultsByHandler(
    private val viewModel: ExploreViewModel,
) : (PlacesSearchOrderBy) -> Unit {
    override fun invoke(by: PlacesSearchOrderBy) {
        // The order is stored before tracking, so anything observing orderBy reacts even if the
        // analytics call fails.
        viewModel.orderBy.update { by }
        val order =
            when (by) {
                PlacesSearchOrderBy.Distance -> EventParams.SortOption.Distance
                PlacesSearchOrderBy.Relevance -> EventParams.SortOption.Relevance
            }
        viewModel.tracker.setState(SortSearchResultEvent(sortType = order))
    }
}
