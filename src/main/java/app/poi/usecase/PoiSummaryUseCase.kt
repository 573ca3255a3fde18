/*
 * Implements StopActionHandler by handing each stop action to the routes repository.
 */
package app.poi.usecase

import app.repository.RoutesRepository
import app.route.model.Route
import app.route.model.StopAction
import com.bratanex.guiarepsol.domain.base.Either

class PoiSummaryUseCase(@JvmField val repository: RoutesRepository) : StopActionHandler {
    /**
     * Returns the Either from updateRoute unchanged; nothing is checked or mapped here.
     */
    override suspend fun fetchPoiSummaries(stopAction: StopAction): Either<Route> =
        repository.updateRoute(stopAction)
}
