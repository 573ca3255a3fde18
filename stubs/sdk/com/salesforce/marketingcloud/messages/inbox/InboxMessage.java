// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.messages.inbox;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An inbox message. The app reads it both as id()/customKeys() and as the properties id /
 * customKeys, so both forms are declared.
 */
public final class InboxMessage {
    private final String id;
    private final String subject;
    private final Date sendDateUtc;
    private final Map<String, String> customKeys;
    private volatile boolean read;

    public InboxMessage(String id, String subject, Date sendDateUtc, Map<String, String> customKeys) {
        if (id == null) {
            throw new IllegalArgumentException("id is required");
        }
        this.id = id;
        this.subject = subject;
        this.sendDateUtc = sendDateUtc == null ? null : new Date(sendDateUtc.getTime());
        this.customKeys = customKeys == null
                ? null : Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    public String id() {
        return id;
    }

    public String getId() {
        return id;
    }

    public String subject() {
        return subject;
    }

    public Date sendDateUtc() {
        return sendDateUtc == null ? null : new Date(sendDateUtc.getTime());
    }

    public boolean read() {
        return read;
    }

    public Map<String, String> customKeys() {
        return customKeys;
    }

    public Map<String, String> getCustomKeys() {
        return customKeys;
    }

    void setRead(boolean read) {
        this.read = read;
    }

    @Override
    public String toString() {
        return "InboxMessage(" + id + ", read=" + read + ")";
    }
}
