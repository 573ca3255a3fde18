package androidx.compose.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.ColorSpace;

public final class h0_2 {
    public static Bitmap b(
            int width,
            int height,
            Bitmap.Config config,
            boolean mutable,
            ColorSpace colorSpace) {
        // This overload with a ColorSpace needs API 26, and its DisplayMetrics argument is passed
        // as null.
        return Bitmap.createBitmap(
                null,
                width,
                height,
                config,
                mutable,
                colorSpace);
    }
}
