/*
 * Forwards a system bar style and a time value, in that order, to another function.
 */
package com.bratanex.guiarepsol.features.discover.main.ui

import ui.systembars.SystemBarStyle

private fun updateSystemBarTime(
    time: Long,
    systemBarStyle: SystemBarStyle
) {
    androidx.concurrent.futures.b.d(systemBarStyle, time)
}
