// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.notifications;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** A received push message: its url and custom keys. */
public final class NotificationMessage {
    private final String url;
    private final Map<String, String> customKeys;

    public NotificationMessage(String url, Map<String, String> customKeys) {
        this.url = url;
        this.customKeys = customKeys == null
                ? Collections.emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    /** May be null. */
    public String url() {
        return url;
    }

    /** Never null. */
    public Map<String, String> customKeys() {
        return customKeys;
    }
}
