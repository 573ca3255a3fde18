package androidx.compose.ui.graphics;

import android.graphics.RenderNode;

public final class a1_2 {
    public static void b(RenderNode renderNode, boolean clip) {
        // When clip is true, drawing is clipped to the node's outline.
        renderNode.setClipToOutline(clip);
    }
}
