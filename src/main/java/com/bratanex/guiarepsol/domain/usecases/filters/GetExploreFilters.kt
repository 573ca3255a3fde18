/*
 * Loads the explore filter sections and returns only the first one, passing repository errors
 * through unchanged.
 */
package com.bratanex.guiarepsol.domain.usecases.filters

import app.dispatch.Left
import app.dispatch.Right
import app.interop.toEither as asResult
import app.repository.ExploreFiltersRepository
import com.bratanex.guiarepsol.domain.api.ExploreFiltersUseCase
import com.bratanex.guiarepsol.domain.base.Either
import app.filter.FilterSection

class GetExploreFilters(private val repository: ExploreFiltersRepository,
) : ExploreFiltersUseCase {

    override suspend fun invoke(): Either<FilterSection> {
        val result = repository.getExploreFilters()
        // An empty list makes first() throw, and runCatching turns that into an error result
        // instead of a crash.
        return when (result) {
            is Right ->
                runCatching { result.value.first() }.asResult()
            is Left -> Left(result.error)
        }
    }

}
