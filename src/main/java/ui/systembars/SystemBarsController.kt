/*
 * Sets the color and icon appearance of a window's status and navigation bars through the window's
 * insets controller. Both methods set the icon appearance before they choose the bar color. When
 * the window is null the controller is also null, and every call does nothing.
 */
package ui.systembars

import android.os.Build
import android.view.View
import android.view.Window
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

internal class SystemBarsController(
    private val window: Window?,
    view: View
) : SystemBarStyle {
    private val insetsController = window?.let { WindowCompat.getInsetsController(it, view) }

    override fun applyStatusBarStyle(
        color: Color,
        lightAppearance: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController?.isAppearanceLightStatusBars = lightAppearance

        // The appearance is read back after it is set. If light icons were requested but the
        // controller does not report them, the caller's transform adjusts the color; otherwise the
        // color is used unchanged.
        window?.statusBarColor = if (lightAppearance && insetsController?.isAppearanceLightStatusBars != true) {
            transformColorForLightContent.invoke(color)
        } else {
            color
        }.toArgb()
    }

    override fun applyNavigationBarStyle(
        color: Color,
        lightAppearance: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    ) {
        insetsController?.isAppearanceLightNavigationBars = lightAppearance

        // Navigation bar contrast enforcement can only be set from API 29 (Q) upward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window?.isNavigationBarContrastEnforced = contrastEnforced
        }

        window?.navigationBarColor = if (lightAppearance && insetsController?.isAppearanceLightNavigationBars != true) {
            transformColorForLightContent.invoke(color)
        } else {
            color
        }.toArgb()
    }
}
