/*
 * Callbacks the register UI sends to its handler: each field edit, consent toggles, social
 * sign-in, submit, terms and sheet dismissal. Merge-account callbacks come from
 * MergeAccountsActions.
 */
package contract

import app.register.RegisterConsentPresentation
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import merge.MergeAccountsActions

/** The taps and edits of the register screen and its merge-accounts sheet. */
interface RegisterActions : MergeAccountsActions {
    fun onLoginWithSocialNetwork(socialNetwork: SocialNetwork)
    fun onFirstNameChanged(name: String)
    fun onLastNameChanged(lastName: String)
    fun onEmailChanged(mail: String)
    fun onPasswordChanged(pass: String)
    fun onConfirmPasswordChanged(confirmPass: String)
    /**
     * The switch that affects every consent together.
     */
    fun onAllConsentsCheckedChange(checked: Boolean)
    /**
     * One consent, identified by its presentation model.
     */
    fun onConsentCheckedChange(consent: RegisterConsentPresentation, checked: Boolean)
    fun onDataTreatmentChanged(checked: Boolean)
    fun onRegisterClick()
    fun onTermsClick()
    fun onSheetDismissed()
}
