/*
 * Lists the user intents that the login view model receives through handleIntent. Text and toggle
 * changes carry their new value, while clicks and toolbar back are singleton objects with no data.
 */
package com.bratanex.guiarepsol.features.auth.login.presentation

import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork

sealed interface LoginAction {
    class MergeAccountPasswordChanged(val value: String) : LoginAction
    class MailChanged(val value: String) : LoginAction
    class PasswordChanged(val value: String) : LoginAction
    class RememberMeChanged(val rememberMe: Boolean) : LoginAction
    class SocialLogin(val socialNetwork: SocialNetwork) : LoginAction
    object LoginClick : LoginAction
    object RegisterClick : LoginAction
    object SubmitClick : LoginAction
    object PassRecoveryClick : LoginAction
    object ToolbarBack : LoginAction
}
