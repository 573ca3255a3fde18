/*
 * A key function that maps an index to its negation, for example 3 to -3.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

private object NegatedIndex : (Int) -> Any {
    override fun invoke(index: Int): Any = -index
}
