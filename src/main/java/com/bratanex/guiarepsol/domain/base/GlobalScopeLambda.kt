package com.bratanex.guiarepsol.domain.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/**
 * Builds the global scope of [GlobalScopeImpl] from a new [SupervisorJob] context plus the context of its service.
 */
internal class GlobalScopeLambda(private val outer: GlobalScopeImpl) : () -> Any? {
    /**
     * Each call reads the service context again and builds the scope anew.
     */
    override fun invoke(): Any? {
        val service = outer.service.defaultDispatcher
        val context = SupervisorJob().plus(service)
        return CoroutineScope(context)
    }
}
