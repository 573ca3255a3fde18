/*
 * Fetches the route search area filter and returns it typed as a selectable filter, forwarding
 * repository errors.
 */
package com.bratanex.guiarepsol.domain.usecases.route

import app.dispatch.Left
import app.dispatch.Right
import app.interop.toEither as asResult
import com.bratanex.guiarepsol.app.poi.usecase.ActivityComponent
import app.repository.RoutesRepository
import com.bratanex.guiarepsol.domain.base.Either
import app.filter.Filter

class GetRouteSearchArea(private val repository: RoutesRepository) : ActivityComponent {
    override suspend fun invoke(): Either<Filter.Selectable> {
        val result = repository.getRouteSearchArea()
        // A value that is not a Filter.Selectable makes the cast throw, and runCatching turns that
        // into an error result.
        return when (result) {
            is Right -> runCatching { result.value as Filter.Selectable }.asResult()
            is Left -> Left(result.error)
        }
    }
}
