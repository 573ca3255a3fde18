package com.bratanex.guiarepsol.features.explore.main.ui

import com.bratanex.guiarepsol.domain.models.location.PlacesSearchOrderBy

/**
 * What the order dialog offers: the order in use and the orders that can be chosen.
 */
data class PlacesOrderArgs(
    val initialSelected: PlacesSearchOrderBy,
    val available: List<PlacesSearchOrderBy>,
)
