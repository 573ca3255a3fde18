// Stand-in for the sign-in SDK, written for this project, with only the members the app calls.
package com.gigya.android.sdk.interruption.link;

/** Handed out when a social login meets an existing site account with the same login id. */
public interface ILinkAccountsResolver {
    ConflictingAccounts getConflictingAccounts();

    /** Checks the site account's password, links the social identity to it and signs it in. */
    void linkToSite(String loginId, String password);
}
