package app.navigation2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

/**
 * Background, title text and action colors of a toolbar as packed Color longs with value equality.
 */
@StabilityInferred(parameters = 0)
public final class RdsToolbarColors {
    public final long backgroundColor;
    public final long textColor;
    public final long actionsColor;

    /**
     * Uses all three colors, matching equals, so equal toolbars hash alike in sets or maps.
     */
    @Override
    public final int hashCode() {
        int hash = Color.hashCode_impl(backgroundColor) * 31;
        hash = androidx.compose.material.e_2.a(textColor, hash, 31);
        return Color.hashCode_impl(actionsColor) + hash;
    }

    public RdsToolbarColors(long backgroundColor, long textColor, long actionsColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.actionsColor = actionsColor;
    }

    /**
     * Field order in these checks does not affect the result; every color must match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RdsToolbarColors)) {
            return false;
        }
        if (!Color.equals_impl0(this.backgroundColor, ((RdsToolbarColors) other).backgroundColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.textColor, ((RdsToolbarColors) other).textColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.actionsColor, ((RdsToolbarColors) other).actionsColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "RdsToolbarColors(backgroundColor=" + Color.toString_impl(this.backgroundColor) + ", textColor=" + Color.toString_impl(this.textColor) + ", actionsColor=" + Color.toString_impl(this.actionsColor) + ')';
    }
}
