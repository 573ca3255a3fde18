// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk.interruption;

import java.util.Map;

/** Completes a registration left pending: stores the given fields and signs the account in. */
public interface IPendingRegistrationResolver {
    void setAccount(Map<String, Object> params);
}
