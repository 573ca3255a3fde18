/*
 * Runs the login screen. Each user action passes through handleIntent, which updates the immutable
 * LoginState with reduceState copies and sends one-off LoginEffects or alerts through
 * BaseViewModel. Email and social sign-in both launch into loginJob and use collectFold to split
 * the result into a success path (track, navigate, clear loading, LoginSuccess) or an error path.
 * The error path may store a resolver. Resolvers for inactive and conflicting accounts are kept in
 * fields between calls, so RememberMeChanged and RegisterClick only act after a failed login has
 * stored one. load fetches the service-conditions text and the offered social networks in two
 * separate coroutines.
 */
package com.bratanex.guiarepsol.features.auth.login.presentation

import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.extensions.collectFold
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailArgs
import app.config.ServiceConditions
import app.dispatch.DispatcherProvider
import app.dispatch.Right
import app.analytics.events.AcceptLoginCdsEvent
import app.analytics.events.FacebookLoginKoEvent
import app.analytics.events.ForgetPasswordEvent
import app.analytics.events.GoogleLoginKoEvent
import app.analytics.events.LoginFacebookOkEvent
import app.analytics.events.LoginGoogleOkEvent
import app.analytics.events.LoginKoEvent
import app.analytics.events.LoginOkEvent
import app.analytics.events.RejectLoginCdsEvent
import app.analytics.events.UnnamedLoginCloseEvent
import form.EmailError
import app.auth.passrecovery.PassRecoveryResources as FormValidator
import form.LoginState
import form.ServiceActivationState
import config.AppConfigHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.merge.MergeAccountsState
import app.observe.CancelOnChangeDelegate
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.presentation.alert
import app.registration.SocialAuthAction
import app.repository.SettingsRepository as AppConfigRepository
import accountlink.AccountMergeRequest
import usecases.AuthenticateSocialUserUseCase
import usecases.GetRegisterInfoUseCase
import interruption.InactiveAccountResolver
import app.common.orFalse as isTrue

/**
 * BaseViewModel receives dispatchers, errorBuilder and tracker, and the body reaches them through
 * those names. tracker is used both for analytics events (setState) and for navigation.
 */
class LoginViewModel(
    private val login: AuthenticateSocialUserUseCase,
    private val authenticateSocialUser: AuthenticateSocialUserUseCase,
    private val getAppConfig: AppConfigHolder,
    private val getRegisterInfo: GetRegisterInfoUseCase,
    stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel<LoginState, LoginAction, LoginEffect>(dispatchers, errorBuilder, tracker) {

    /**
     * Filled by load. It stays null if that fetch fails or has not finished, and then the
     * inactive-account dialog gets empty title and description strings.
     */
    private var accountInfo: ServiceConditions? = null

    /**
     * Set only by an InactiveAccount failure and read by RememberMeChanged. Nothing here clears
     * it, so a later accept uses the last stored resolver.
     */
    private var inactiveAccountResolver: InactiveAccountResolver? = null
    /**
     * Set only by a ConflictingAccounts failure and read by RegisterClick. LoginClick closes the
     * merge dialog but leaves this value in place.
     */
    private var accountMergingResolver: AccountMergeRequest? = null

    private val formValidator = FormValidator(stringsProvider)

    override fun initialState() = LoginState()
    /**
     * SubmitClick and SocialLogin each assign their launched coroutine here through
     * CancelOnChangeDelegate, which starts from a plain Job().
     */
    private var loginJob by CancelOnChangeDelegate(Job())

    fun handleIntent(action: LoginAction) {
        when (action) {
            is LoginAction.MailChanged -> {
                reduceState { copy(mail = action.value.replace(Regex("\\s"), "")) }
                // Runs after every mail or password change so the continue flag tracks both
                // fields.
                checkInputs()
            }

            is LoginAction.PasswordChanged -> {
                reduceState { copy(password = action.value) }
                checkInputs()
            }

            is LoginAction.PassRecoveryClick -> {
                tracker.setState(ForgetPasswordEvent.INSTANCE)
                sendAction(LoginEffect.ForgotPassword)
            }

            is LoginAction.SubmitClick -> {
                // Submit does nothing if either field was never set. Blank strings are not caught
                // here.
                val email = currentState().mail ?: return
                val password = currentState().password ?: return

                // emailError ends up non-null only when the format check fails. For example, "ab@"
                // that fails the check produces LoginKoEvent(["email"]) and an inline error, and
                // no login request is made.
                val emailIsValid = formValidator.formatter.isValid(email)
                val emailErrorMessage =
                    formValidator.stringsProvider.getString(R.string.email_input_error)
                val emailError = EmailError(if (emailIsValid) null else emailErrorMessage)
                    .takeUnless { emailIsValid.isTrue() }
                emailError?.let {
                    val params: List<String> =
                        listOfNotNull(if (emailError.message != null) "email" else null)
                    tracker.setState(LoginKoEvent(params))
                    reduceState { copy(emailError = emailError) }
                } ?: run {
                    // Clears any earlier email error and shows loading before the request starts.
                    reduceState { copy(isLoading = true, emailError = null) }
                    loginJob = viewModelScope.launch {
                        // The first lambda gets the success value and passes it to navigate. The
                        // second gets the failure as an error object.
                        login.repository.login(email, password).collectFold(
                            {
                                tracker.setState(LoginOkEvent.INSTANCE)
                                tracker.navigate(it)
                                // Loading is cleared after navigation has been requested and
                                // before the LoginSuccess effect is sent.
                                reduceState { copy(isLoading = false) }
                                sendAction(LoginEffect.LoginSuccess)
                            },
                            {
                                // Every failure is tracked exactly once, using its message or an
                                // empty string, before its type is examined.
                                tracker.setState(LoginKoEvent(listOf(it.message ?: "")))
                                reduceState { copy(isLoading = false) }
                                // Branches are checked in order. InactiveAccount stores the
                                // resolver and opens the activation dialog. ConflictingAccounts
                                // stores the merge request and opens the merge dialog with the
                                // email filled in and continue disabled.
                                // AccountPendingVerification emits ConfirmMail, with an empty
                                // regToken if there is no code. SocialAuthCancelled only keeps the
                                // tracking and loading reset. Any other error becomes an alert.
                                if (it is DomainError.InactiveAccount) {
                                    inactiveAccountResolver = it.resolver
                                    reduceState {
                                        copy(
                                            inactiveAccount = ServiceActivationState(
                                                title = accountInfo?.title.orEmpty(),
                                                description = accountInfo?.description.orEmpty()
                                            )
                                        )
                                    }
                                } else if (it is DomainError.ConflictingAccounts) {
                                    accountMergingResolver = it.account
                                    reduceState {
                                        copy(
                                            mergeAccountsState = MergeAccountsState(
                                                mail = it.email.orEmpty(),
                                                password = null,
                                                isContinueEnabled = false
                                            )
                                        )
                                    }
                                } else if (it is DomainError.AccountPendingVerification) {
                                    sendAction(
                                        LoginEffect.ConfirmMail(
                                            ConfirmationMailArgs(
                                                mail = it.mail,
                                                regToken = it.code.orEmpty()
                                            )
                                        )
                                    )
                                } else if (it is DomainError.SocialAuthCancelled) {
                                    // Do nothing
                                } else {
                                    // errorBuilder.alert turns the error into the alert model that
                                    // sendAlert shows.
                                    sendAlert(errorBuilder.alert(it))
                                }
                            }
                        )
                    }
                }
            }

            // Only records the close event. No state change or effect is produced.
            LoginAction.ToolbarBack -> {
                tracker.setState(UnnamedLoginCloseEvent.INSTANCE)
            }

            is LoginAction.SocialLogin -> {
                // Social login skips the form checks entirely. The chosen network decides which
                // events are tracked.
                reduceState { copy(isLoading = true) }
                val socialNetwork = action.socialNetwork
                loginJob = viewModelScope.launch {
                    authenticateSocialUser.repository
                        .authenticate(SocialAuthAction.Login(socialNetwork))
                        .collectFold(
                            {
                                // A when used as an expression must be exhaustive, so adding a
                                // SocialNetwork value requires a new event branch here and in the
                                // failure lambda.
                                val event = when (socialNetwork) {
                                    SocialNetwork.Google -> LoginGoogleOkEvent.INSTANCE
                                    SocialNetwork.Facebook -> LoginFacebookOkEvent.INSTANCE
                                }
                                tracker.setState(event)
                                tracker.navigate(it)
                                reduceState { copy(isLoading = false) }
                                sendAction(LoginEffect.LoginSuccess)
                            },
                            {
                                // Failure events carry a single parameter: the error message, or
                                // an empty string.
                                val params = listOf(it.message.orEmpty())
                                val event = when (socialNetwork) {
                                    SocialNetwork.Google -> GoogleLoginKoEvent(params)
                                    SocialNetwork.Facebook -> FacebookLoginKoEvent(params)
                                }
                                tracker.setState(event)
                                reduceState { copy(isLoading = false) }
                                // Failures are handled the same way as in the email path, so both
                                // flows store resolvers in the same shared fields.
                                if (it is DomainError.InactiveAccount) {
                                    inactiveAccountResolver = it.resolver
                                    reduceState {
                                        copy(
                                            inactiveAccount = ServiceActivationState(
                                                title = accountInfo?.title.orEmpty(),
                                                description = accountInfo?.description.orEmpty()
                                            )
                                        )
                                    }
                                } else if (it is DomainError.ConflictingAccounts) {
                                    accountMergingResolver = it.account
                                    reduceState {
                                        copy(
                                            mergeAccountsState = MergeAccountsState(
                                                mail = it.email.orEmpty(),
                                                password = null,
                                                isContinueEnabled = false
                                            )
                                        )
                                    }
                                } else if (it is DomainError.AccountPendingVerification) {
                                    sendAction(
                                        LoginEffect.ConfirmMail(
                                            ConfirmationMailArgs(
                                                mail = it.mail,
                                                regToken = it.code.orEmpty()
                                            )
                                        )
                                    )
                                } else if (it is DomainError.SocialAuthCancelled) {
                                    // Do nothing
                                } else {
                                    sendAlert(errorBuilder.alert(it))
                                }
                            }
                        )
                }
            }

            is LoginAction.RegisterClick -> {
                // Acts only if a ConflictingAccounts failure stored a resolver and the merge
                // dialog holds a password. Otherwise the click is ignored. The dialog is closed
                // before resolve is launched.
                accountMergingResolver?.let { resolver ->
                    val password = currentState().mergeAccountsState?.password ?: return
                    reduceState { copy(mergeAccountsState = null) }
                    viewModelScope.launch {
                        // Loading is turned on inside the coroutine, just before resolve runs.
                        reduceState { copy(isLoading = true) }
                        resolver.resolve(password)
                    }
                }
            }

            is LoginAction.LoginClick -> {
                // Only closes the merge dialog. accountMergingResolver stays set.
                reduceState { copy(mergeAccountsState = null) }
            }

            is LoginAction.MergeAccountPasswordChanged -> {
                // Evaluates to null when no merge dialog is open, so the reduce below keeps the
                // state null. Continue is enabled only for a non-blank password; for example, "  "
                // gives false.
                val mergeAccountsState = currentState().mergeAccountsState?.copy(
                    password = action.value,
                    isContinueEnabled = action.value.isNotBlank()
                )
                reduceState { copy(mergeAccountsState = mergeAccountsState) }
            }

            is LoginAction.RememberMeChanged -> {
                // The activation dialog closes for either answer. The resolver runs only on
                // acceptance, and if no resolver is stored, the action just closes the dialog.
                reduceState { copy(inactiveAccount = null) }
                inactiveAccountResolver?.let { resolver ->
                    viewModelScope.launch {
                        if (action.rememberMe) {
                            tracker.setState(AcceptLoginCdsEvent.INSTANCE)
                            reduceState { copy(isLoading = true) }
                            resolver.resolve()
                        } else {
                            tracker.setState(RejectLoginCdsEvent.INSTANCE)
                        }
                    }
                }
            }
        }
    }

    /**
     * Continue requires both fields to be non-blank. For example, mail "a" with password "" gives
     * false.
     */
    fun checkInputs() {
        val isMailFilled = !currentState().mail.isNullOrBlank()
        val isPasswordFilled = !currentState().password.isNullOrBlank()
        reduceState {
            copy(isContinueEnabled = isMailFilled && isPasswordFilled)
        }
    }

    /**
     * Starts two independent coroutines with no ordering between them. A failure in one does not
     * affect the other.
     */
    fun load() {
        viewModelScope.launch {
            // getOrNull turns a failed settings fetch into null, so accountInfo stays null and the
            // dialog texts fall back to empty strings.
            accountInfo = (getAppConfig.repository as AppConfigRepository)
                .fetchSettings()
                .getOrNull()
                ?.serviceConditions
        }

        viewModelScope.launch {
            val result = getRegisterInfo.repository.getRegisterInfo()
            // A result that is not Right leaves socialNetworks at its current value.
            if (result is Right) {
                val registerInfo = result.value
                reduceState {
                    copy(socialNetworks = registerInfo.socialNetworks)
                }
            }
        }
    }
}
