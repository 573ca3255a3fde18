package com.bratanex.guiarepsol.ui.compose

import androidx.compose.ui.graphics.painter.Painter

/**
 * Sealed, so a when over it needs only the Start and End branches.
 */
sealed class ButtonIcon {
    data class Start(val painter: Painter) : ButtonIcon()
    data class End(val painter: Painter) : ButtonIcon()
}
