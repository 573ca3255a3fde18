/*
 * Drives the registration screen: it loads the consent list and social sign-up options, keeps
 * field edits in state, validates and submits a new account, and runs social sign-up including the
 * account-merge dialog. Every user action goes through handleIntent, which updates RegisterState
 * with setState, re-runs checkInputs after text edits and reports analytics through
 * tracker.setState. load() should succeed first, since it supplies the consents that are submitted
 * and the URL that LoginClicked opens. Network calls run in viewModelScope, with isLoading raised
 * before the request and failures shown through sendAlert. Two private fields carry data between
 * calls: the URL from load and the merge request from a conflicting social sign-up.
 */
package com.bratanex.guiarepsol.features.auth.register.form.presentation

import app.analytics.events.UnnamedRegisterCdsEvent as AllConsentsEvent
import app.analytics.events.CdsRegisterDropdownEvent
import app.analytics.events.FacebookRegisterEvent
import app.analytics.events.FacebookRegisterKoEvent
import app.analytics.events.FacebookRegisterOkEvent
import app.analytics.events.GoogleRegisterEvent
import app.analytics.events.GoogleRegisterKoEvent
import app.analytics.events.GoogleRegisterOkEvent
import app.analytics.events.UnnamedRegisterCloseEvent as RegisterCloseEvent
import app.analytics.events.RegisterKoEvent
import app.analytics.events.RegisterOkEvent
import app.analytics.events.TermsAndConditionsEvent
import androidx.lifecycle.viewModelScope
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.BaseViewModel
import com.bratanex.guiarepsol.domain.base.DomainError
import com.bratanex.guiarepsol.domain.extensions.collectFold
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import com.bratanex.guiarepsol.features.auth.register.confirmation.presentation.ConfirmationMailArgs
import config.AppConfigHolder
import app.dispatch.DispatcherProvider
import app.dispatch.Left
import app.dispatch.Right
import logic.BooleanArrays.allOf as allTrue
import app.common.orFalse
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import app.merge.MergeAccountsState
import app.register.RegisterConsentPresentation
import app.register.RegisterErrors
import app.register.RegisterInfoPresentation
import app.register.RegisterState
import app.registration.CreateAccount
import app.registration.CreateAccountConsent
import app.registration.SocialAuthAction
import app.presentation.ErrorFactory
import app.presentation.Navigator
import app.presentation.PatternHolder
import app.presentation.StringResolver
import app.presentation.alert
import accountlink.AccountMergeRequest
import usecases.AuthenticateSocialUserUseCase
import usecases.CreateAccountUseCase
import usecases.GetRegisterInfoUseCase

/**
 * The tracker, errorBuilder and dispatchers go to BaseViewModel, and each use case is reached
 * through its repository property rather than being invoked directly.
 */
class RegisterViewModel(
    private val getAppConfig: AppConfigHolder,
    tracker: Navigator,
    errorBuilder: ErrorFactory,
    private val stringsProvider: StringResolver,
    dispatchers: DispatcherProvider,
    private val authenticateSocialUser: AuthenticateSocialUserUseCase,
    private val createAccount: CreateAccountUseCase,
    private val getRegisterInfo: GetRegisterInfoUseCase
) : BaseViewModel<RegisterState, RegisterEvent, RegisterNavigation>(dispatchers, errorBuilder, tracker) {

    /**
     * initialState hands out this single instance, a RegisterState built from its defaults.
     */
    private val defaultState = RegisterState()

    override fun initialState() = defaultState

    /**
     * Holds urlInfo from a successful load and is the URL that LoginClicked opens; it stays null
     * until load succeeds, so LoginClicked opens nothing before then.
     */
    private var registrationToken: String? = null

    /**
     * Set only when social sign-up fails with ConflictingAccounts; SubmitClicked needs it and
     * resolves it with the password typed into the merge dialog.
     */
    private var pendingAccountMerge: AccountMergeRequest? = null

    /**
     * Enables the register button from the five text fields only, requiring each one to be
     * non-null and non-blank; consents play no part, so unchecked consents never disable the
     * button.
     */
    fun checkInputs() {
        val input = currentState().registerInformation
        val enabled = allTrue(
            !input.firstName.isNullOrBlank(),
            !input.lastName.isNullOrBlank(),
            !input.mail.isNullOrBlank(),
            !input.password.isNullOrBlank(),
            !input.confirmPassword.isNullOrBlank()
        )
        setState { copy(isRegisterEnabled = enabled) }
    }

    fun load() {
        viewModelScope.launch {
            setState { copy(isLoading = true) }

            // Success replaces the whole registerInformation, so only the consents are set and the
            // other fields take the presentation class defaults.
            when (val result = getRegisterInfo.repository.getRegisterInfo()) {
                is Right -> {
                    val registerInfo = result.value
                    registrationToken = registerInfo.urlInfo
                    // Every consent starts unchecked, whatever the server returns, so the user
                    // must opt in explicitly.
                    val consents = registerInfo.consents.map {
                        RegisterConsentPresentation(
                            id = it.id,
                            description = it.description,
                            checked = false
                        )
                    }
                    val presentation = RegisterInfoPresentation(consents = consents)
                    setState {
                        copy(
                            isLoading = false,
                            registerInformation = presentation,
                            dataTreatment = registerInfo.dataTreatment,
                            availableSocialNetworks = registerInfo.socialNetworks
                        )
                    }
                }

                is Left -> {
                    // Loading is cleared before the alert, so the spinner is gone when the error
                    // is shown.
                    setState { copy(isLoading = false) }
                    sendAlert(errorBuilder.alert(result.error))
                }
            }
        }
    }

    /**
     * Single entry point for screen events; each branch reads or updates RegisterState, and
     * several also send an analytics event or a navigation action.
     */
    fun handleIntent(event: RegisterEvent) {
        when (event) {
            is RegisterEvent.NameChanged -> {
                setState {
                    copy(
                        registerInformation = registerInformation.copy(
                            firstName = event.value
                        )
                    )
                }
                // Each text edit re-evaluates the button, so isRegisterEnabled always follows the
                // latest values.
                checkInputs()
            }

            is RegisterEvent.LastNameChanged -> {
                setState {
                    copy(
                        registerInformation = registerInformation.copy(
                            lastName = event.value
                        )
                    )
                }
                checkInputs()
            }

            is RegisterEvent.EmailChanged -> {
                setState {
                    copy(
                        registerInformation = registerInformation.copy(
                            mail = event.value
                        )
                    )
                }
                checkInputs()
            }

            is RegisterEvent.PasswordChanged -> {
                setState {
                    copy(
                        registerInformation = registerInformation.copy(
                            password = event.value
                        )
                    )
                }
                checkInputs()
            }

            is RegisterEvent.ConfirmPasswordChanged -> {
                setState {
                    copy(
                        registerInformation = registerInformation.copy(
                            confirmPassword = event.value
                        )
                    )
                }
                checkInputs()
            }

            is RegisterEvent.RetryClicked -> {
                val input = currentState().registerInformation
                // A null required field ends the click without raising isLoading or showing
                // errors; confirmPassword is not required here and is only compared later.
                val name = input.firstName ?: return
                val lastName = input.lastName ?: return
                val email = input.mail ?: return
                val password = input.password ?: return

                // Consents are taken from the state at click time, as pairs of id and checked
                // flag.
                val domainConsents = input.consents.map {
                    CreateAccountConsent(id = it.id, accepted = it.checked)
                }

                val params = CreateAccount(
                    name = name,
                    lastName = lastName,
                    mail = email,
                    password = password,
                    consents = domainConsents
                )

                setState { copy(isLoading = true) }

                // Fetches the app settings first, because the password rule used below comes from
                // the remote config.
                viewModelScope.launch {
                    val settings = getAppConfig.repository.fetchSettings()
                    // A failed fetch leaves no password rule to check against, so it is shown.
                    if (settings is Left) {
                        setState { copy(isLoading = false) }
                        sendAlert(errorBuilder.alert(settings.error))
                        return@launch
                    }
                    val appConfig = settings.getOrNull()
                    // If the config gives no regex, passwordPattern is null and the password never
                    // validates, so the request below is never sent.
                    val passwordPolicy = appConfig?.password
                    val passwordPattern = passwordPolicy?.regex
                        ?.let {
                            PatternHolder(Pattern.compile(it))
                        }
                    // The form is read again after the fetch, and its mail and password are the
                    // values validated and sent; name, last name and consents still come from the
                    // click-time snapshot in params.
                    val form = currentState().registerInformation
                    val verifiedMail = form.mail ?: ""
                    val isMailValid = verifiedMail.matches("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+".toRegex())
                    // Each error string exists only when its own check fails, so a valid field
                    // yields a null message.
                    val mailError = stringsProvider.getString(R.string.email_input_error).takeIf { !isMailValid }
                    val password = form.password
                    val isPasswordValid = passwordPattern?.pattern?.matcher(password ?: "")
                        ?.matches().orFalse()
                    // The password message comes from the config, so an invalid password with no
                    // configured errorMessage gets a null error here.
                    val passwordError = passwordPolicy?.errorMessage.takeIf { !isPasswordValid }
                    // Both values null also count as equal.
                    val isConfirmPasswordValid =
                        password == form.confirmPassword
                    val confirmError = stringsProvider.getString(R.string.confirm_password_input_error)
                        .takeIf { !isConfirmPasswordValid }
                    val condition = allTrue(
                        isMailValid,
                        isPasswordValid,
                        isConfirmPasswordValid
                    )

                    // The error set is kept only when at least one check fails; when all three
                    // pass, errors is null and the request goes ahead.
                    val errors: RegisterErrors? = RegisterErrors(
                        mail = mailError,
                        password = passwordError,
                        confirmPassword = confirmError
                    ).takeUnless { condition }

                    if (errors != null) {
                        // Names the fields that carry a message, so an invalid mail plus a
                        // mismatched confirmation gives [email, confirmPassword]; a failed
                        // password with no config message is left out.
                        val fields = listOfNotNull(
                            "email".takeIf { errors.mail != null },
                            "password".takeIf { errors.password != null },
                            "confirmPassword".takeIf { errors.confirmPassword != null }
                        )
                        tracker.setState(RegisterKoEvent(fields))
                        setState { copy(isLoading = false, errors = errors) }
                        return@launch
                    }

                    // Sends the mail and password that were just validated.
                    when (val result = createAccount.repository.createAccount(
                        params.copy(mail = verifiedMail, password = password ?: "")
                    )) {
                        is Right -> {
                            val account = result.value
                            // The registration token from the response is both tracked and passed
                            // to the confirmation screen with the returned mail.
                            tracker.setState(RegisterOkEvent(account.userRegToken))
                            setState { copy(isLoading = false) }
                            sendAction(
                                RegisterNavigation.ToConfirmation(
                                    ConfirmationMailArgs(account.mail, account.userRegToken)
                                )
                            )
                        }

                        is Left -> {
                            // The failure is shown as an error alert.
                            setState { copy(isLoading = false) }
                            sendAlert(errorBuilder.alert(result.error))
                        }
                    }
                }
            }

            is RegisterEvent.PolicyClicked -> {
                // Acts as a toggle: if every consent is checked, all are unchecked; otherwise all
                // are checked. For three consents with two checked, all three become checked, and
                // a second click unchecks them. An empty list counts as all checked and stays
                // empty.
                val allChecked = currentState().registerInformation.consents.all { it.checked }
                val consents = currentState().registerInformation.consents.map {
                    it.copy(checked = !allChecked)
                }

                setState {
                    copy(
                        registerInformation = registerInformation.copy(
                            consents = consents
                        )
                    )
                }
                checkInputs()
                // The same analytics event is sent whether the click checked or unchecked the
                // consents.
                tracker.setState(AllConsentsEvent.INSTANCE)
            }

            is RegisterEvent.ConsentChanged -> {
                // Flips only the consents whose id matches the event; others keep their state, and
                // checkInputs is not re-run.
                setState {
                    copy(
                        registerInformation = registerInformation.copy(
                            consents = registerInformation.consents.map { c ->
                                if (c.id == event.consent.id) c.copy(checked = !c.checked) else c
                            }
                        )
                    )
                }
            }

            is RegisterEvent.LoginClicked -> {
                tracker.setState(TermsAndConditionsEvent.INSTANCE)
                // Opens the URL stored by load; without a successful load only the analytics event
                // is sent.
                registrationToken?.let { sendAction(RegisterNavigation.OpenUrl(it)) }
            }

            is RegisterEvent.SocialNetworkClicked -> {
                val socialNetwork = event.socialNetwork

                // The attempt is tracked before authentication starts, so it is recorded even when
                // it later fails or is cancelled.
                tracker.setState(
                    when (socialNetwork) {
                        SocialNetwork.Google -> GoogleRegisterEvent.INSTANCE
                        SocialNetwork.Facebook -> FacebookRegisterEvent.INSTANCE
                    }
                )

                setState { copy(isLoading = true) }

                viewModelScope.launch {
                    // The success branch tracks the result, passes the user to tracker.navigate,
                    // clears loading and goes to the main screen; the failure branch handles the
                    // error.
                    authenticateSocialUser.repository.authenticate(SocialAuthAction.Register(socialNetwork))
                        .collectFold(
                            { user ->
                                tracker.setState(
                                    when (socialNetwork) {
                                        SocialNetwork.Google -> GoogleRegisterOkEvent(user)
                                        SocialNetwork.Facebook -> FacebookRegisterOkEvent(user)
                                    }
                                )
                                tracker.navigate(user)
                                setState { copy(isLoading = false) }
                                sendAction(RegisterNavigation.ToMain)
                            },
                            { error ->
                                tracker.setState(
                                    when (socialNetwork) {
                                        // The Ko event carries the error message, or an empty
                                        // string when the message is null.
                                        SocialNetwork.Google -> GoogleRegisterKoEvent(
                                            listOf(error.message.orEmpty())
                                        )

                                        SocialNetwork.Facebook -> FacebookRegisterKoEvent(
                                            listOf(error.message.orEmpty())
                                        )
                                    }
                                )
                                setState { copy(isLoading = false) }
                                // A cancelled sign-in only clears loading, with no alert, while
                                // every other error except a conflict is shown as an alert.
                                when (error) {
                                    is DomainError.ConflictingAccounts -> {
                                        // Keeps the merge request so SubmitClicked can later
                                        // resolve it with the password.
                                        pendingAccountMerge = error.account
                                        // Opens the merge dialog with the conflicting mail, an
                                        // empty password and Continue disabled until a password is
                                        // typed.
                                        val state = MergeAccountsState(
                                            mail = error.email.orEmpty(),
                                            password = null,
                                            isContinueEnabled = false
                                        )
                                        setState { copy(mergeAccounts = state) }
                                    }

                                    is DomainError.SocialAuthCancelled -> Unit
                                    else -> sendAlert(errorBuilder.alert(error))
                                }
                            }
                        )
                }
            }

            is RegisterEvent.ValueChanged -> {
                // When no merge dialog is open, mergeAccounts stays null and the edit is dropped;
                // otherwise Continue is enabled only for a non-blank password.
                val mergeAccounts =
                    currentState().mergeAccounts?.copy(
                        password = event.value,
                        isContinueEnabled = event.value.isNotBlank()
                    )
                setState { copy(mergeAccounts = mergeAccounts) }
            }

            is RegisterEvent.SubmitClicked -> {
                // Needs both the stored merge request and a typed password; if either is missing,
                // the click does nothing.
                val pending = pendingAccountMerge ?: return
                val password = currentState().mergeAccounts?.password ?: return

                // The dialog is closed before the merge is resolved, so it is gone while the
                // request runs.
                setState { copy(mergeAccounts = null) }

                viewModelScope.launch {
                    // Loading is raised inside the coroutine just before resolve is called with
                    // the typed password.
                    setState { copy(isLoading = true) }
                    pending.resolve(password)
                }
            }

            is RegisterEvent.ContinueClicked ->
                setState { copy(mergeAccounts = null) }

            // The toolbar back click only sends the close event and does not navigate; BackPressed
            // goes to password recovery, and CheckChanged tracks the dropdown only when it becomes
            // checked.
            RegisterEvent.ToolbarBackClicked ->
                tracker.setState(RegisterCloseEvent.INSTANCE)

            is RegisterEvent.BackPressed ->
                sendAction(RegisterNavigation.ToPassRecovery)

            is RegisterEvent.CheckChanged -> if (event.checked) tracker.setState(CdsRegisterDropdownEvent.INSTANCE)
        }
    }
}
