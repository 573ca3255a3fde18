package com.bratanex.guiarepsol.domain.extensions

import com.bratanex.guiarepsol.domain.base.Either
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The values of the right items of this flow; left items are dropped.
 */
fun <T> Flow<Either<T>>.filterRight(): Flow<T> = flow { filterRightTransform(this@filterRight) }
