package app.poi.usecase

import app.route.model.Route
import app.route.model.StopAction
import com.bratanex.guiarepsol.domain.base.Either

/** Adds a stop to a route. */
interface PoiDetailsPort {
    suspend fun fetchPois(stopAction: StopAction): Either<Route>
}

/** Removes a stop from a route; callable as a function. */
interface StopActionHandler {
    suspend fun fetchPoiSummaries(stopAction: StopAction): Either<Route>

    suspend operator fun invoke(stopAction: StopAction): Either<Route> = fetchPoiSummaries(stopAction)
}

/** A holder of the routes repository. */
interface PoiRepositoryPort
