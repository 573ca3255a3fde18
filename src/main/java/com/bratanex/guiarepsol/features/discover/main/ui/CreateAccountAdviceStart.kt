/*
 * A function object that, when called, reports the create-account advice selection to the screen
 * component.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent

private class CreateAccountAdviceStart(
    private val viewModel: ScreenComponent
) : () -> Unit {
    override fun invoke() {
        viewModel.onCreateAccountAdviceSelected()
    }
}
