// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

/** Takes the events the app tracks; they are not sent anywhere. */
public final class AnalyticsManager {
    public void trackInboxOpenEvent(InboxMessage message) {
    }
}
