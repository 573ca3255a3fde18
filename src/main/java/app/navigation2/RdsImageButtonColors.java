package app.navigation2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.Color;

/**
 * Image button colors for enabled and disabled states, stored as packed Color longs and compared
 * by value rather than identity.
 */
@StabilityInferred(parameters = 0)
public final class RdsImageButtonColors {
    public final long backgroundColor;
    public final long contentColor;
    public final long disabledBackgroundColor;
    public final long disabledContentColor;

    /**
     * Hashes exactly the fields equals compares, in declaration order; keep both in step when
     * adding a color.
     */
    @Override
    public final int hashCode() {
        int hash = Color.hashCode_impl(backgroundColor) * 31;
        hash = androidx.compose.material.e_2.a(contentColor, hash, 31);
        hash = androidx.compose.material.e_2.a(disabledBackgroundColor, hash, 31);
        return Color.hashCode_impl(disabledContentColor) + hash;
    }

    public RdsImageButtonColors(long backgroundColor, long contentColor, long disabledBackgroundColor, long disabledContentColor) {
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.disabledBackgroundColor = disabledBackgroundColor;
        this.disabledContentColor = disabledContentColor;
    }

    /**
     * Any other type, including RdsButtonColors with identical values, is never equal, because the
     * check is instanceof RdsImageButtonColors.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RdsImageButtonColors)) {
            return false;
        }
        if (!Color.equals_impl0(this.backgroundColor, ((RdsImageButtonColors) other).backgroundColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.contentColor, ((RdsImageButtonColors) other).contentColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.disabledBackgroundColor, ((RdsImageButtonColors) other).disabledBackgroundColor)) {
            return false;
        }
        if (!Color.equals_impl0(this.disabledContentColor, ((RdsImageButtonColors) other).disabledContentColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "RdsImageButtonColors(backgroundColor=" + Color.toString_impl(this.backgroundColor) + ", contentColor=" + Color.toString_impl(this.contentColor) + ", disabledBackgroundColor=" + Color.toString_impl(this.disabledBackgroundColor) + ", disabledContentColor=" + Color.toString_impl(this.disabledContentColor) + ')';
    }
}
