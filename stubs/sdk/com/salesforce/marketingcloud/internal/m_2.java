// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
// Declared only because the parked file analytics/piwama/h_2.kt calls it.
package com.salesforce.marketingcloud.internal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class m_2 {
    private m_2() {
    }

    /** ISO-8601 UTC with milliseconds, e.g. 2024-01-31T12:00:00.000Z; null gives null. */
    public static String a(Date date) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
