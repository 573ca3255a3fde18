/*
 * Implements PoiDetailsPort by handing each stop action to the routes repository.
 */
package app.poi.usecase

import app.repository.RoutesRepository
import app.route.model.Route
import app.route.model.StopAction
import com.bratanex.guiarepsol.domain.base.Either

class PoiDetailsUseCase(@JvmField val repository: RoutesRepository) : PoiDetailsPort {
    /**
     * Returns the repository's createRoute result unchanged.
     */
    override suspend fun fetchPois(stopAction: StopAction): Either<Route> =
        repository.createRoute(stopAction)
}
