// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.sfmcsdk.components.identity;

/** The SDK-wide identity; the profile id set here is what the push module's identity reports. */
public final class Identity {
    volatile String profileId;

    public Identity() {
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
