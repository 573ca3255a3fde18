/*
 * Lists the one-off effects of route editing as a sealed set, so a consumer's when over them can
 * be exhaustive. Each effect carries a callback or a result for the receiver to act on, not screen
 * state.
 */
package com.bratanex.guiarepsol.features.route.edition.presentation

import androidx.compose.runtime.internal.StabilityInferred
import app.presentation.UiEffect

sealed interface EditRouteEffect: UiEffect {
    @StabilityInferred(parameters = 0)
    class LoadingEffect(val onChange: (Boolean) -> Unit) : EditRouteEffect

    @StabilityInferred(parameters = 0)
    class ResultEffect(val result: EditRouteResult) : EditRouteEffect

    @StabilityInferred(parameters = 0)
    class ActionEffect(val action: () -> Unit) : EditRouteEffect

    @StabilityInferred(parameters = 0)
    class DialogEffect(val index: Int, val onConfirm: () -> Unit, val onCancel: () -> Unit): EditRouteEffect
}
