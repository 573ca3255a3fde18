package app.navigation2

import androidx.compose.ui.graphics.Color

/**
 * Image button colors for enabled and disabled states, compared by value rather than identity.
 */
class RdsImageButtonColors(
    val backgroundColor: Color,
    val contentColor: Color,
    val disabledBackgroundColor: Color,
    val disabledContentColor: Color
) {

    /**
     * Hashes exactly the fields equals compares, in declaration order; keep both in step when
     * adding a color.
     */
    override fun hashCode(): Int {
        var hash = backgroundColor.hashCode() * 31
        hash = (hash + contentColor.hashCode()) * 31
        hash = (hash + disabledBackgroundColor.hashCode()) * 31
        return disabledContentColor.hashCode() + hash
    }

    /**
     * Any other type, including RdsButtonColors with identical values, is never equal, because the
     * check is is RdsImageButtonColors.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RdsImageButtonColors) {
            return false
        }
        return backgroundColor == other.backgroundColor &&
            contentColor == other.contentColor &&
            disabledBackgroundColor == other.disabledBackgroundColor &&
            disabledContentColor == other.disabledContentColor
    }

    override fun toString(): String {
        return "RdsImageButtonColors(backgroundColor=$backgroundColor, contentColor=$contentColor, disabledBackgroundColor=$disabledBackgroundColor, disabledContentColor=$disabledContentColor)"
    }
}
