package androidx.compose.animation.core;

public final class c {
    public static String a(String prefix, int value, char suffix) {
        // For the prefix w=, the value 12 and the suffix ')' this returns w=12).
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
