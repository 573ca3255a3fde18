// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory inbox. A run fills it with addMessage; read state is kept per message.
 */
public final class InboxMessageManager {

    public interface InboxRefreshListener {
        void onRefreshComplete(boolean successful);
    }

    private final Map<String, InboxMessage> messages = new LinkedHashMap<>();

    /** Not called by the app: puts a message in the inbox (replacing one with the same id). */
    public void addMessage(InboxMessage message) {
        synchronized (messages) {
            messages.put(message.id(), message);
        }
    }

    /** A snapshot of the inbox, in insertion order. */
    public List<InboxMessage> getMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages.values());
        }
    }

    /** Nothing to fetch in process: reports success at once. */
    public void refreshInbox(InboxRefreshListener listener) {
        if (listener != null) {
            listener.onRefreshComplete(true);
        }
    }

    public void markAllMessagesRead() {
        synchronized (messages) {
            for (InboxMessage message : messages.values()) {
                message.setRead(true);
            }
        }
    }

    /** Unknown ids are ignored. */
    public void setMessageRead(String id) {
        synchronized (messages) {
            InboxMessage message = messages.get(id);
            if (message != null) {
                message.setRead(true);
            }
        }
    }
}
