/*
 * Lists the sections that the main bottom navigation can show; only Explore carries data, which is
 * optional arguments passed on to that destination.
 */
package com.bratanex.guiarepsol.features.main.presentation

import com.bratanex.guiarepsol.features.explore.main.presentation.ExploreArguments

sealed interface MainSection {
    object Discover : MainSection

    data class Explore(
        val arguments: ExploreArguments? = null
    ) : MainSection

    object RouteHome : MainSection

    object PelvaTra : MainSection
}
