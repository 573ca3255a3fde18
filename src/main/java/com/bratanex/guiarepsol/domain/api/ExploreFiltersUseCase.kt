/*
 * Suspends and returns the explore filter section, wrapped in an Either.
 */
package com.bratanex.guiarepsol.domain.api

import app.filter.FilterSection
import com.bratanex.guiarepsol.domain.base.Either

interface ExploreFiltersUseCase {
    suspend operator fun invoke(): Either<FilterSection>
}
