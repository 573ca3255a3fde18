// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Response of a successful call; the app only passes it along, so it only holds its fields. */
public class GigyaApiResponse {
    private final Map<String, Object> fields;

    public GigyaApiResponse(Map<String, Object> fields) {
        this.fields = Collections.unmodifiableMap(new LinkedHashMap<>(fields));
    }

    @Override
    public String toString() {
        return "GigyaApiResponse" + fields;
    }
}
