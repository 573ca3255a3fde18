// Stand-in for the marketing-cloud SDK, written for this project, with only the members the app calls.
package com.salesforce.marketingcloud.sfmcsdk.components.identity;

/** A module's view of the identity (the profile id doubles as the contact key). */
public final class ModuleIdentity {
    private final Identity identity;

    public ModuleIdentity(Identity identity) {
        this.identity = identity;
    }

    /** Null until a profile id is set. */
    public String getProfileId() {
        return identity.profileId;
    }
}
