package androidx.compose.ui.graphics;

import java.util.List;

public final class k1_2 {
    public static int a(int numerator, int multiplier, int divisor, int offset) {
        // Multiplying first means 7, 3 and 2 give 10 rather than 6, and the product can overflow
        // int.
        int scaled = numerator * multiplier / divisor;
        return scaled + offset;
    }

    public static int b(List<?> list, int initial, int multiplier) {
        int hash = list.hashCode();
        // Equal lists give equal results, and any overflow wraps.
        return (initial + hash) * multiplier;
    }
}
