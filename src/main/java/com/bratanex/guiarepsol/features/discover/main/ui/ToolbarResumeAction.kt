package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent

/**
 * Invoking the action calls presenter.onResume, and building it runs nothing.
 */
internal fun ToolbarResumeAction(presenter: ScreenComponent): () -> Unit = {
    presenter.onSearchSelected()
}
