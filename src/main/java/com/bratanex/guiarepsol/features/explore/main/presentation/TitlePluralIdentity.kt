/*
 * Identity function that returns its string argument unchanged.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

private object TitlePluralIdentity : (String) -> String {
    override fun invoke(value: String): String = value
}
