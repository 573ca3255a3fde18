/*
 * Returns an Update that draws the Toolbar with this title, notification flag and presenter
 * actions.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import app.injector.ScreenComponent

internal fun ToolbarContent(
    title: String,
    presenter: ScreenComponent,
    showNotifications: Boolean,
): Update =
    { Toolbar(title = title, actions = presenter, showNotifications = showNotifications) }
