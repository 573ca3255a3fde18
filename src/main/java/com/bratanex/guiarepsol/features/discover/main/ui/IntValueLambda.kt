/*
 * Casts the argument to Number and returns toInt(); other types throw.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

object IntValueLambda : (Any) -> Int {
    override fun invoke(p1: Any): Int = (p1 as Number).toInt()
}
