package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class t_2 {
    public static void d(RenderNode renderNode, float rotationX) {
        // The rotation about the X axis is in degrees.
        renderNode.setRotationX(rotationX);
    }
}
