// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public final class NotificationManager {
    static final String DEFAULT_CHANNEL_ID = "marketing_default";
    static final String DEFAULT_CHANNEL_NAME = "Marketing";

    private NotificationManager() {
    }

    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage message);
    }

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage message);
    }

    private static NotificationChannelIdProvider channelIdProvider;
    private static NotificationLaunchIntentProvider launchIntentProvider;

    /** Sets the app's customization that each received push is shown with. */
    public static void setNotificationCustomization(NotificationChannelIdProvider channels,
            NotificationLaunchIntentProvider intents) {
        channelIdProvider = channels;
        launchIntentProvider = intents;
    }

    /** Shows a received push as the app customized it: on its channel, opening its intent. */
    public static void notify(Context context, int id, String title, NotificationMessage message) {
        android.app.Notification notification = new androidx.core.app.NotificationCompat.Builder(context,
                channelIdProvider.getNotificationChannelId(context, message))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentIntent(launchIntentProvider.getNotificationPendingIntent(context, message))
                .setAutoCancel(true)
                .build();
        context.getSystemService(android.app.NotificationManager.class).notify(id, notification);
    }

    /** Creates the default channel if missing (API 26+) and returns its id. */
    public static String createDefaultNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            android.app.NotificationManager system =
                    context.getSystemService(android.app.NotificationManager.class);
            if (system != null && system.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                system.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID,
                        DEFAULT_CHANNEL_NAME, android.app.NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return DEFAULT_CHANNEL_ID;
    }
}
