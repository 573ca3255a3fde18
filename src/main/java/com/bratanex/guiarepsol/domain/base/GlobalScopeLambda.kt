package com.bratanex.guiarepsol.domain.base

import kotlinx.coroutines.h_2

/**
 * Builds the global scope of [GlobalScopeImpl] from a new [h_2] context plus the context of its service.
 */
private class GlobalScopeLambda(private val outer: GlobalScopeImpl) : () -> Any? {
    /**
     * Each call reads the service context again and builds the scope anew.
     */
    override fun invoke(): Any? {
        val service = outer.service.context()
        val context = h_2.a().plus(service)
        return db.a_2.a(context)
    }
}
