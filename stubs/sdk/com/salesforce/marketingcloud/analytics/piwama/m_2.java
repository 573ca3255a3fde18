// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
// Declared only because the parked files analytics/piwama/b.kt and h_2.kt call it.
package com.salesforce.marketingcloud.analytics.piwama;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers shared by the events. */
public final class m_2 {
    private m_2() {
    }

    /**
     * Returns the value trimmed; a required value that is null or blank throws
     * IllegalArgumentException naming the field.
     */
    public static String a(c event, String value, String name, boolean required) {
        String trimmed = value == null ? null : value.trim();
        if (required && (trimmed == null || trimmed.isEmpty())) {
            throw new IllegalArgumentException(name + " is required for " + event.d());
        }
        return trimmed;
    }

    /** Writes api_endpoint, timestamp and, when the event has one, event_name. */
    public static void b(c event, JSONObject json) {
        try {
            json.put("api_endpoint", event.d());
            json.put("timestamp", com.salesforce.marketingcloud.internal.m_2.a(event.e()));
            String name = event.a();
            if (name != null && !name.isEmpty()) {
                json.put("event_name", name);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
