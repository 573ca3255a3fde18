package app.navigation2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

/**
 * Four packed colors for a button's normal and disabled states; value equality lets freshly built
 * instances compare equal.
 */
@StabilityInferred(parameters = 0)
public final class RdsButtonColors {
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledBackgroundColor;
    public final long disabledContentColor;

    /**
     * Covers the same four fields as equals, so equal instances hash alike; changing either
     * method's field set requires changing the other.
     */
    @Override
    public final int hashCode() {
        int hash = Color.hashCode_impl(backgroundColor) * 31;
        hash = androidx.compose.material.e_2.a(contentColor, hash, 31);
        hash = androidx.compose.material.e_2.a(disabledBackgroundColor, hash, 31);
        return Color.hashCode_impl(disabledContentColor) + hash;
    }

    public RdsButtonColors(long backgroundColor, long contentColor, long disabledBackgroundColor, long disabledContentColor) {
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.disabledContentColor = disabledContentColor;
    }

    /**
     * Colors are compared with Color equality on their packed longs; all four must match.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RdsButtonColors)) {
            return false;
        }
        if (!Color.equals_impl0(this.backgroundColor, ((RdsButtonColors) other).backgroundColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.contentColor, ((RdsButtonColors) other).contentColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.disabledBackgroundColor, ((RdsButtonColors) other).disabledBackgroundColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.disabledContentColor, ((RdsButtonColors) other).disabledContentColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "RdsButtonColors(backgroundColor=" + Color.toString_impl(this.backgroundColor) + ", contentColor=" + Color.toString_impl(this.contentColor) + ", disabledBackgroundColor=" + Color.toString_impl(this.disabledBackgroundColor) + ", disabledContentColor=" + Color.toString_impl(this.disabledContentColor) + ')';
    }
}
