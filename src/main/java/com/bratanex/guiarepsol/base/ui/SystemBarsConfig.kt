/*
 * Returns a Lazy system bar colour configuration that is built only on first access, with both
 * colours defaulting to RdsColors.systemBarsDefault.
 */
package com.bratanex.guiarepsol.base.ui

import androidx.compose.ui.graphics.Color
import com.bratanex.guiarepsol.base.ui.SystemBarsConfig
import navigation.SystemBarsConfigImpl
import app.navigation2.RdsColors

fun systemBarsConfig(
    statusBarColor: Color = RdsColors.systemBarsDefault,
    navigationBarColor: Color = RdsColors.systemBarsDefault
): Lazy<SystemBarsConfig> = lazy {
    SystemBarsConfigImpl(
        statusBarColor = statusBarColor,
        navigationBarColor = navigationBarColor
    )
}
