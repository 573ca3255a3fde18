/*
 * Composition locals whose defaults come from RdsColors and a Compact device size. A provider
 * higher in the tree overrides them, and LocalDeviceSize drives the spacing helpers.
 */
package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.compositionLocalOf
import app.navigation2.RdsColors

val LocalRippleColor = compositionLocalOf { RdsColors.ripple }
val LocalTextColor = compositionLocalOf { RdsColors.text }
val LocalIconColor = compositionLocalOf { RdsColors.icon }
val LocalRdsContentColor = compositionLocalOf { RdsColors.content }
val LocalRdsSurfaceColor = compositionLocalOf { RdsColors.surface }
val LocalDeviceSize = compositionLocalOf { DeviceSize.Compact }
