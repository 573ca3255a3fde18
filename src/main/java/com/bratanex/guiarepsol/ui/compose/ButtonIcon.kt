package com.bratanex.guiarepsol.ui.compose

import androidx.compose.ui.graphics.painter.Painter

/**
 * Sealed, so a when over it needs only the LeadingIcon and TrailingIcon branches.
 */
sealed class ButtonIcon {
    data class LeadingIcon(val painter: Painter) : ButtonIcon()
    data class TrailingIcon(val painter: Painter) : ButtonIcon()
}
