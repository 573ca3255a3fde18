package com.bratanex.guiarepsol.deeplink

import app.deeplink.DeepLinkHandler
import app.deeplink.DeepLinkTarget

/**
 * This class propagates the target to the other handlers. If one of them handles it,
 * this class will know that it was handled without having to propagate it further.
 */
class AggregatedDeepLinkHandler(
    private val delegates: List<DeepLinkHandler>,
) : DeepLinkHandler {
    override suspend fun handle(target: DeepLinkTarget): Boolean {
        // List order is priority: the first delegate returning true wins and later ones are never
        // called.
        for (delegate in delegates) {
            val handled = delegate.handle(target)
            if (handled) {
                return true
            }
        }
        // An empty list always yields false.
        return false
    }
}
