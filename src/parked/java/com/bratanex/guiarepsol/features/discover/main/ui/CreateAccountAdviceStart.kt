package com.bratanex.guiarepsol.features.discover.main.ui

import viewmodel.DiscoverViewModel

/**
 * Adapts the view model to a plain no-argument callback.
 */
private class CreateAccountAdviceStart(
    private val viewModel: DiscoverViewModel
) : () -> Unit {
    /**
     * Every call reaches onStart again; nothing here stops repeated starts.
     */
    override fun invoke() {
        viewModel.onStart()
    }
}
