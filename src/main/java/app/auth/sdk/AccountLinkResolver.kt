package app.auth.sdk

import accountlink.AccountMergeRequest
import com.gigya.android.sdk.interruption.link.ILinkAccountsResolver

/**
 * Adapts the Gigya link-accounts resolver to AccountMergeRequest so callers need no Gigya types.
 */
class AccountLinkResolver(@JvmField val linkAccountsResolver: ILinkAccountsResolver) :
    AccountMergeRequest {
    // Links to the site account using the login id of the conflicting account
    override fun resolve(linkToken: String) {
        linkAccountsResolver.linkToSite(
            linkAccountsResolver.conflictingAccounts.loginID,
            linkToken
        )
    }
}
