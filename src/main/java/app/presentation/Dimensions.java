/*
 * Immutable width and height pair with value equality, so two instances with the same numbers are
 * interchangeable as keys or in comparisons.
 */
package app.presentation;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class Dimensions {

    public final int height;

    public final int width;

    public Dimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Dimensions)) return false;

        Dimensions that = (Dimensions) other;

        // Both fields must match; Dimensions(2, 3) and Dimensions(3, 2) are not equal.
        if (this.width != that.width) return false;
        return this.height == that.height;
    }

    @Override
    public final int hashCode() {
        // For width 2 and height 3 the hash is 2 * 31 + 3 = 65, and swapping them gives 3 * 31 + 2
        // = 95.
        int result = width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public final String toString() {
        return "Dimensions(width=" + width + ", height=" + height + ')';
    }
}
