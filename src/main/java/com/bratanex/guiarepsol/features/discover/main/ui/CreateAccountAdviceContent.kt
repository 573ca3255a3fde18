/*
 * Holds a modifier, a screen component and a click callback, and invoking the instance in a
 * composition shows the create-account advice with them.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.injector.ScreenComponent

private class CreateAccountAdviceContent(
    private val modifier: Modifier,
    private val viewModel: ScreenComponent,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        CreateAccountAdvice(modifier, viewModel, onClick = onClick)
    }

}
