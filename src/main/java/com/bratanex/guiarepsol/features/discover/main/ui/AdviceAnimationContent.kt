/*
 * Shows the create-account advice with the presenter as its actions; its click hides the advice
 * through the shared visibility flag, then tells the presenter it was closed.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.injector.ScreenComponent

internal class AdviceAnimationContent(
    private val presenter: ScreenComponent,
    private val visibleState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        CreateAccountAdvice(
            actions = presenter,
            onClick = {
                visibleState.value = false
                presenter.onCreateAccountAdviceClosed()
            }
        )
    }
}
