/*
 * Contract for building an Intent from a Context and a received notification message.
 */
package app.notification.intent;

import android.content.Context;
import android.content.Intent;

import com.salesforce.marketingcloud.notifications.NotificationMessage;

public interface NotificationIntentFactory {
  Intent createIntent(Context context, NotificationMessage message);
}
