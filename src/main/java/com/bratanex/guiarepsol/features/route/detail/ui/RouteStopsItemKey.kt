/*
 * Adapts a per-stop key factory to an index-based key function by looking up the stop at each
 * index.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import route.model.RouteStopPresentation

class RouteStopsItemKey(
    private val keyFactory: (Any?) -> Any?,
    private val items: List<RouteStopPresentation>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyFactory(items[index])
}
