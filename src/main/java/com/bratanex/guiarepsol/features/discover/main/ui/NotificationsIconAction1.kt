/*
 * Builds a click handler lambda that forwards to the presenter's onNotificationsSelected.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent

internal fun NotificationsIconAction1(presenter: ScreenComponent): () -> Unit = {
    presenter.onNotificationsSelected()
}
