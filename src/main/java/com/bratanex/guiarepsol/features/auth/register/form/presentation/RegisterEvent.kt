/*
 * Defines every user action the registration form can report to its view model, passed through one
 * handleIntent entry point. Input events carry the new text, checkbox value, consent or social
 * network, while clicks and back presses carry no data.
 */
package com.bratanex.guiarepsol.features.auth.register.form.presentation

import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import app.register.RegisterConsentPresentation

sealed interface RegisterEvent {
    /**
     * The text is passed exactly as typed; nothing here trims or validates it.
     */
    class ValueChanged(val value: String) : RegisterEvent
    class CheckChanged(val checked: Boolean) : RegisterEvent
    class NameChanged(val value: String) : RegisterEvent
    class LastNameChanged(val value: String) : RegisterEvent
    class EmailChanged(val value: String) : RegisterEvent
    class PasswordChanged(val value: String) : RegisterEvent
    class ConfirmPasswordChanged(val value: String) : RegisterEvent
    class ConsentChanged(val consent: RegisterConsentPresentation) : RegisterEvent
    class SocialNetworkClicked(val socialNetwork: SocialNetwork) : RegisterEvent

    /**
     * Events with no payload are singletons, so the same instance is sent on every click and can
     * be matched with plain equality.
     */
    object ContinueClicked : RegisterEvent
    object SubmitClicked : RegisterEvent
    object BackPressed : RegisterEvent
    object ToolbarBackClicked : RegisterEvent
    object PolicyClicked : RegisterEvent
    object LoginClicked : RegisterEvent
    object RetryClicked : RegisterEvent
}
