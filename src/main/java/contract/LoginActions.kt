package contract

import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import loginactions.ServiceActivationActions
import merge.MergeAccountsActions

/** The taps and edits of the login screen and its sheets. */
interface LoginActions : ServiceActivationActions, MergeAccountsActions {
    fun onLoginWithSocialNetwork(socialNetwork: SocialNetwork)
    fun onMailChanged(mail: String)
    fun onPasswordChanged(password: String)
    fun onLogin()
    fun setServiceActivationVisible(visible: Boolean)
    fun dismissMergeAccounts()
}
