// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk.account.models;

/** Snapshot of the signed-in account, as handed to callbacks. */
public class GigyaAccount {
    private String uid;
    private String uidSignature;
    private long signatureTimestamp;

    public GigyaAccount() {
    }

    public String getUID() {
        return uid;
    }

    public String getUIDSignature() {
        return uidSignature;
    }

    /** Seconds since the epoch at which the signature was made. */
    public long getSignatureTimestamp() {
        return signatureTimestamp;
    }

    /** Stand-in plumbing (the app does not call it): filled by Gigya when it hands out a snapshot. */
    public void setSession(String uid, String uidSignature, long signatureTimestamp) {
        this.uid = uid;
        this.uidSignature = uidSignature;
        this.signatureTimestamp = signatureTimestamp;
    }
}
