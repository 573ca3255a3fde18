package ui.systembars

import androidx.compose.ui.graphics.Color

/**
 * Sets the colour and icon appearance of the status and navigation bars; a colour that light
 * icons cannot be shown on is passed through transformColorForLightContent.
 */
interface SystemBarStyle {
    fun applyStatusBarStyle(
        color: Color,
        lightAppearance: Boolean,
        transformColorForLightContent: (Color) -> Color
    )

    fun applyNavigationBarStyle(
        color: Color,
        lightAppearance: Boolean,
        contrastEnforced: Boolean,
        transformColorForLightContent: (Color) -> Color
    )
}
