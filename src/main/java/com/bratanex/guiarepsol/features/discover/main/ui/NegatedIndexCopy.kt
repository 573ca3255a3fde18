/*
 * A key function that negates the index, so 5 becomes -5 and 0 stays 0.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

private object NegatedIndexCopy : (Int) -> Any {
    override fun invoke(index: Int): Any = -index
}
