package androidx.compose.ui.graphics;

import android.app.NotificationManager;
import android.graphics.RenderNode;

public final class h_2 {
    public static void c(NotificationManager notificationManager) {
        // Null clears any delegate set earlier.
        notificationManager.setNotificationDelegate(null);
    }

    public static void d(RenderNode renderNode, int color) {
        // The color is an ARGB int.
        renderNode.setAmbientShadowColor(color);
    }
}
