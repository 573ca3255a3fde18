package androidx.compose.ui.graphics;

public final class e1_2 {
    // Calls getSegment, defaulting moveTo to true when its bit is set in the mask.
    public static boolean a(
            PathMeasure measure,
            float startDistance,
            float endDistance,
            Path destination,
            boolean moveTo,
            int mask,
            Object synthetic) {
        // A non-null marker means a super call, so this always throws.
        if (synthetic != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSegment");
        }
        // Only bit 8, for moveTo, is read, so the distances and destination must always be passed.
        if ((mask & 8) != 0) {
            moveTo = true;
        }
        return measure.getSegment(startDistance, endDistance, destination, moveTo);
    }
}
