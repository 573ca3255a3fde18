package com.bratanex.guiarepsol.domain.base

import app.dispatch.DispatcherProvider
import app.dispatch.ScopeProvider
import kotlinx.coroutines.CoroutineScope

/** The application-wide scope, built once on first use by [GlobalScopeLambda]. */
class GlobalScopeImpl(val service: DispatcherProvider) : ScopeProvider {
    private val scope by lazy(GlobalScopeLambda(this))

    override fun invoke(): CoroutineScope = scope as CoroutineScope
}
