// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import java.util.ArrayList;
import java.util.List;

/** Records the events tracked in this process (they are not sent anywhere). */
public final class AnalyticsManager {
    private final List<String> inboxOpens = new ArrayList<>();

    public void trackInboxOpenEvent(InboxMessage message) {
        synchronized (inboxOpens) {
            inboxOpens.add(message.id());
        }
    }
}
