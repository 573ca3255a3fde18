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
import form.FormValidator
import form.LoginState
import form.ServiceActivationState
import holder.AppConfigHolder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.merge.MergeAccountsState
import app.observe.CancelOnChangeDelegate
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.StringResolver
import app.registration.SocialAuthAction
import repository.AppConfigRepository
import usecases.AccountMergeRequest
import usecases.AuthenticateSocialUserUseCase
import usecases.GetRegisterInfoUseCase
import usecases.InactiveAccountResolver
import utils.isTrue

class LoginViewModel(
    private val login: AuthenticateSocialUserUseCase,
    private val authenticateSocialUser: AuthenticateSocialUserUseCase,
    private val getAppConfig: AppConfigHolder,
    private val getRegisterInfo: GetRegisterInfoUseCase,
    stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    errorBuilder: ErrorFactory,
    tracker: Navigator,
) : BaseViewModel(dispatchers, errorBuilder, tracker) {

    private var accountInfo: ServiceConditions? = null

    private var inactiveAccountResolver: InactiveAccountResolver? = null
    private var accountMergingResolver: AccountMergeRequest? = null

    private val formValidator = FormValidator(stringsProvider)

    override val initialState: LoginState = LoginState()
    /**
     * Both the mail and the social login store their coroutine here, so starting one login
     * replaces the job of the previous one.
     */
    private var loginJob by CancelOnChangeDelegate(Job())

    fun handleIntent(action: LoginAction) {
        when (action) {
            is LoginAction.MailChanged -> {
                reduceState { copy(mail = action.value.replace(Regex("\\s"), "")) }
                checkInputs()
            }

            is LoginAction.PasswordChanged -> {
                reduceState { copy(password = action.value) }
                checkInputs()
            }

            is LoginAction.PassRecoveryClick -> {
                tracker.track(ForgetPasswordEvent)
                sendAction(LoginEffect.ForgotPassword)
            }

            is LoginAction.SubmitClick -> {
                // With no mail or password typed yet, a submit is ignored silently, with no error
                // shown and nothing tracked.
                val email = currentState.mail ?: return
                val password = currentState.password ?: return

                val emailIsValid = formValidator.emailValidator.isValid(email)
                val emailErrorMessage =
                    formValidator.stringResolver.getString(R.string.email_input_error)
                // The error object survives only when validation fails, so a non-null emailError
                // means "block the submit".
                val emailError = EmailError(if (emailIsValid) null else emailErrorMessage)
                    .takeUnless { emailIsValid.isTrue() }
                emailError?.let {
                    val params: List<String> =
                        listOfNotNull(if (emailError.message != null) "email" else null)
                    tracker.track(LoginKoEvent(params))
                    reduceState { copy(emailError = emailError) }
                } ?: run {
                    // The loading flag is set before the launch, and both result branches clear it
                    // before doing anything else.
                    reduceState { copy(isLoading = true) }
                    loginJob = viewModelScope.launch {
                        login.service.login(email, password).collectFold(
                            {
                                tracker.track(LoginOkEvent)
                                tracker.navigate(it)
                                reduceState { copy(isLoading = false) }
                                sendAction(LoginEffect.LoginSuccess)
                            },
                            {
                                tracker.track(LoginKoEvent(listOf(it.message ?: "")))
                                reduceState { copy(isLoading = false) }
                                // Each failure kind opens its own follow-up; only errors not
                                // listed here reach the generic alert.
                                if (it is DomainError.InactiveAccount) {
                                    // Kept for RememberMeChanged, which calls activate() on it if
                                    // the user accepts.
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
                                    // Kept for RegisterClick, which resolves the merge with the
                                    // password typed into the merge dialog.
                                    accountMergingResolver = it.account
                                    reduceState {
                                        copy(
                                            mergeAccountsState = MergeAccountsState(
                                                mail = it.email,
                                                password = null,
                                                isContinueEnabled = false
                                            )
                                        )
                                    }
                                } else if (it is DomainError.AccountPendingVerification) {
                                    sendAction(
                                        LoginEffect.ConfirmMail(
                                            ConfirmationMailArgs(
                                                email = it.mail,
                                                manualConfirmationCode = it.code
                                            )
                                        )
                                    )
                                } else if (it is DomainError.SocialAuthCancelled) {
                                    // Do nothing
                                } else {
                                    sendAlert(errorBuilder.createError(it))
                                }
                            }
                        )
                    }
                }
            }

            LoginAction.ToolbarBack -> {
                tracker.track(UnnamedLoginCloseEvent)
            }

            is LoginAction.SocialLogin -> {
                reduceState { copy(isLoading = true) }
                val socialNetwork = action.socialNetwork
                loginJob = viewModelScope.launch {
                    authenticateSocialUser.service
                        .authenticate(SocialAuthAction.Login(socialNetwork))
                        .collectFold(
                            {
                                // This when has no else, so adding a SocialNetwork value will not
                                // compile until it gets its own event here.
                                val event = when (socialNetwork) {
                                    SocialNetwork.Google -> LoginGoogleOkEvent
                                    SocialNetwork.Facebook -> LoginFacebookOkEvent
                                }
                                tracker.track(event)
                                tracker.navigate(it)
                                reduceState { copy(isLoading = false) }
                                sendAction(LoginEffect.LoginSuccess)
                            },
                            {
                                // A null message is tracked as an empty string, so the event
                                // always carries exactly one parameter.
                                val params = listOf(it.message.orEmpty())
                                val event = when (socialNetwork) {
                                    SocialNetwork.Google -> GoogleLoginKoEvent(params)
                                    SocialNetwork.Facebook -> FacebookLoginKoEvent(params)
                                }
                                tracker.track(event)
                                reduceState { copy(isLoading = false) }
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
                                                mail = it.email,
                                                password = null,
                                                isContinueEnabled = false
                                            )
                                        )
                                    }
                                } else if (it is DomainError.AccountPendingVerification) {
                                    sendAction(
                                        LoginEffect.ConfirmMail(
                                            ConfirmationMailArgs(
                                                email = it.mail,
                                                manualConfirmationCode = it.code
                                            )
                                        )
                                    )
                                } else if (it is DomainError.SocialAuthCancelled) {
                                    // Do nothing
                                } else {
                                    sendAlert(errorBuilder.createError(it))
                                }
                            }
                        )
                }
            }

            is LoginAction.RegisterClick -> {
                // Nothing happens unless a conflicting-accounts error stored a resolver and a
                // password was entered in the merge dialog.
                accountMergingResolver?.let { resolver ->
                    val password = currentState.mergeAccountsState?.password ?: return
                    // The merge dialog is closed before resolving, so it cannot be submitted twice
                    // while the resolve is running.
                    reduceState { copy(mergeAccountsState = null) }
                    viewModelScope.launch {
                        reduceState { copy(isLoading = true) }
                        resolver.resolve(password)
                    }
                }
            }

            is LoginAction.LoginClick -> {
                reduceState { copy(mergeAccountsState = null) }
            }

            is LoginAction.UsernameChanged -> {
                // If no merge dialog is open, this stays null and the typed value is dropped.
                val mergeAccountsState = currentState.mergeAccountsState?.copy(
                    password = action.value,
                    isContinueEnabled = action.value.isNotBlank()
                )
                reduceState { copy(mergeAccountsState = mergeAccountsState) }
            }

            is LoginAction.RememberMeChanged -> {
                // The inactive-account dialog closes on either answer; only acceptance with a
                // stored resolver calls activate().
                reduceState { copy(inactiveAccount = null) }
                inactiveAccountResolver?.let { resolver ->
                    viewModelScope.launch {
                        if (action.rememberMe) {
                            tracker.track(AcceptLoginCdsEvent)
                            reduceState { copy(isLoading = true) }
                            resolver.activate()
                        } else {
                            tracker.track(RejectLoginCdsEvent)
                        }
                    }
                }
            }
        }
    }

    /**
     * Blank counts as empty, so a password of only spaces keeps continue disabled. The mail can
     * never be spaces only, because MailChanged strips all whitespace.
     */
    fun checkInputs() {
        val isMailFilled = !currentState.mail.isNullOrBlank()
        val isPasswordFilled = !currentState.password.isNullOrBlank()
        reduceState {
            copy(isContinueEnabled = isMailFilled && isPasswordFilled)
        }
    }

    /**
     * The two fetches run as separate coroutines, so one failing or being slow does not hold up
     * the other.
     */
    fun load() {
        viewModelScope.launch {
            // Requires the holder's repository to be an AppConfigRepository, otherwise the cast
            // throws. A failed fetch leaves accountInfo null.
            accountInfo = (getAppConfig.repository as AppConfigRepository)
                .fetchSettings()
                .getOrNull()
                ?.serviceConditions
        }

        viewModelScope.launch {
            val result = getRegisterInfo.service.getRegisterInfo()
            // Any result other than Right leaves the current social network list unchanged, with
            // no error shown.
            if (result is Right) {
                val registerInfo = result.value
                reduceState {
                    copy(socialNetworks = registerInfo.socialNetworks)
                }
            }
        }
    }
}
