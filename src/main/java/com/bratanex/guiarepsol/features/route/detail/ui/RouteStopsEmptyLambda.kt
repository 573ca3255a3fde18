/*
 * Parameterless composable object that renders RouteStopsEmpty with the add-stop callback captured
 * at construction.
 */
package com.bratanex.guiarepsol.features.route.detail.ui

import androidx.compose.runtime.Composable

private class RouteStopsEmptyLambda(
    private val onAddStop: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = RouteStopsEmpty(onAddStop)
}
