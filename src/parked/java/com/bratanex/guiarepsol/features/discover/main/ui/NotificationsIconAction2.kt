package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent
import com.bratanex.guiarepsol.ui.compose.Action

/**
 * Like NotificationsIconAction1, invoking this only calls presenter.onPause.
 */
internal fun NotificationsIconAction2(presenter: ScreenComponent): Action = {
    presenter.onPause()
}
