package com.bratanex.guiarepsol.app.poi.usecase

import com.bratanex.guiarepsol.domain.base.Either
import app.filter.Filter

/** Gives the filter that sets the area a route searches its stops in. */
interface ActivityComponent {
    suspend operator fun invoke(): Either<Filter.Selectable>
}
