// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
// Declared only because the parked files analytics/piwama/b.kt and h_2.kt implement it.
package com.salesforce.marketingcloud.analytics.piwama;

import org.json.JSONObject;

import java.util.Date;

/** An analytics event, as implemented by b and h_2: name, validation, JSON form, endpoint, time. */
public interface c {
    /** Event name ("" when the endpoint alone names it). */
    String a();

    /** Validates one field value (see m_2.a). */
    String a(String value, String name, boolean required);

    /** Writes the common fields into json. */
    void a(JSONObject json);

    int b();

    /** The event as JSON. */
    JSONObject c();

    /** Endpoint name. */
    String d();

    /** When the event happened. */
    Date e();
}
