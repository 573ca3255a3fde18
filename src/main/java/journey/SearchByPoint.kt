package journey

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint

/**
 * What was typed in the field of one journey point.
 */
data class SearchByPoint(
    val point: RouteCreationJourneyPoint,
    val query: String?
)
