/*
 * Pairs a location prediction's id and shown name with the journey point it belongs to.
 */
package route.model

import com.bratanex.guiarepsol.features.route.creation.container.presentation.RouteCreationJourneyPoint

data class PredictionItem(
    override val id: String,
    val name: String,
    val point: RouteCreationJourneyPoint,
) : PredictionItem2
