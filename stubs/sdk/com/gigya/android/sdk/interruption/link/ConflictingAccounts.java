// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk.interruption.link;

/** The existing site account a social login conflicts with. */
public class ConflictingAccounts {
    private final String loginID;

    public ConflictingAccounts(String loginID) {
        this.loginID = loginID;
    }

    public String getLoginID() {
        return loginID;
    }
}
