/*
 * Parameterless composable object that renders RouteSummaryHeaderInfoSeparator with the modifier
 * captured at construction.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class RouteSummaryHeaderInfoSeparatorLambda(
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = RouteSummaryHeaderInfoSeparator(modifier)
}
