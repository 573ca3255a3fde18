package app.navigation2

import androidx.compose.ui.graphics.Color

/**
 * Four colors for a button's normal and disabled states; value equality lets freshly built
 * instances compare equal.
 */
class RdsButtonColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color
) {

    /**
     * Covers the same four fields as equals, so equal instances hash alike; changing either
     * method's field set requires changing the other.
     */
    override fun hashCode(): Int {
        var hash = backgroundColor.hashCode() * 31
        hash = (hash + contentColor.hashCode()) * 31
        hash = (hash + disabledBackgroundColor.hashCode()) * 31
        return disabledContentColor.hashCode() + hash
    }

    /**
     * Colors are compared with Color equality; all four must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RdsButtonColors) {
            return false
        }
        return backgroundColor == other.backgroundColor &&
            contentColor == other.contentColor &&
            disabledBackgroundColor == other.disabledBackgroundColor &&
            disabledContentColor == other.disabledContentColor
    }

    override fun toString(): String {
        return "RdsButtonColors(backgroundColor=$backgroundColor, contentColor=$contentColor, disabledBackgroundColor=$disabledBackgroundColor, disabledContentColor=$disabledContentColor)"
    }
}
