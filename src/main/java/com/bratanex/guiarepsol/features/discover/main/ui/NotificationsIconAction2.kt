/*
 * Returns a lambda that calls presenter.onNotificationsSelected each time it is invoked.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent

internal fun NotificationsIconAction2(presenter: ScreenComponent): () -> Unit = {
    presenter.onNotificationsSelected()
}
