/*
 * A key function that returns the list index itself as the key.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

private object IndexIdentity : (Int) -> Any {
    override fun invoke(index: Int): Any = index
}
