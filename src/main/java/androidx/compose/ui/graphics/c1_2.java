package androidx.compose.ui.graphics;

public final class c1_2 {
    // Touches the companion so ImageBitmap is initialised together with this class.
    static {
        ImageBitmap.Companion companion = ImageBitmap.Companion;
    }

    // Calls readPixels, filling in the arguments whose bit is set in the mask with their defaults.
    public static void a(
            ImageBitmap bitmap,
            int[] buffer,
            int startX,
            int startY,
            int width,
            int height,
            int offset,
            int stride,
            int mask,
            Object synthetic) {
        // A non-null marker means a super call, which this path cannot route, so it always throws.
        if (synthetic != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readPixels");
        }

        // Mask bits 2 to 64 mark the arguments from startX to stride as left out, and the buffer
        // is never defaulted.
        int effectiveX = ((mask & 2) != 0) ? 0 : startX;
        int effectiveY = ((mask & 4) != 0) ? 0 : startY;
        // Width is overwritten in place so that the stride default below uses the resolved width.
        if ((mask & 8) != 0) {
            width = bitmap.getWidth();
        }
        int effectiveHeight = ((mask & 16) != 0) ? bitmap.getHeight() : height;
        int effectiveOffset = ((mask & 32) != 0) ? 0 : offset;
        // With mask 8|64 on a 100-pixel-wide bitmap, both width and stride become 100.
        int effectiveStride = ((mask & 64) != 0) ? width : stride;

        bitmap.readPixels(buffer, effectiveX, effectiveY, width, effectiveHeight, effectiveOffset, effectiveStride);
    }
}
