package com.bratanex.guiarepsol.features.route.detail.ui

// Default item key: no explicit key, so items are keyed by position.
object RouteStopsNoKey : (Any?) -> Any? {
    /**
     * The argument is ignored, so every stop gets the same null key.
     */
    override fun invoke(stop: Any?): Any? = null
}
