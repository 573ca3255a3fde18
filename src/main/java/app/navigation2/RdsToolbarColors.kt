package app.navigation2

import androidx.compose.ui.graphics.Color

/**
 * Background, title text and action colors of a toolbar with value equality.
 */
class RdsToolbarColors(
    val backgroundColor: Color,
    val textColor: Color,
    val actionsColor: Color
) {

    /**
     * Uses all three colors, matching equals, so equal toolbars hash alike in sets or maps.
     */
    override fun hashCode(): Int {
        var hash = backgroundColor.hashCode() * 31
        hash = (hash + textColor.hashCode()) * 31
        return actionsColor.hashCode() + hash
    }

    /**
     * Field order in these checks does not affect the result; every color must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RdsToolbarColors) {
            return false
        }
        return backgroundColor == other.backgroundColor &&
            textColor == other.textColor &&
            actionsColor == other.actionsColor
    }

    override fun toString(): String {
        return "RdsToolbarColors(backgroundColor=$backgroundColor, textColor=$textColor, actionsColor=$actionsColor)"
    }
}
