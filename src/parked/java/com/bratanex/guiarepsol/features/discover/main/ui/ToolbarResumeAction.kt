package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent
import com.bratanex.guiarepsol.ui.compose.Action

/**
 * Invoking the action calls presenter.onResume, and building it runs nothing.
 */
internal fun ToolbarResumeAction(presenter: ScreenComponent): Action = {
    presenter.onResume()
}
