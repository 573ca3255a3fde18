package androidx.compose.ui.graphics;

import android.app.NotificationManager;

public final class f_2 {
    public static void c(NotificationManager manager) {
        // This names the package allowed to post notifications for this app, and it needs API 29.
        manager.setNotificationDelegate("com.google.android.gms");
    }
}
