package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent

/**
 * Invoking the action calls presenter.onSearchSelected, and building it runs nothing.
 */
internal fun ToolbarSearchAction(presenter: ScreenComponent): () -> Unit = {
    presenter.onSearchSelected()
}
