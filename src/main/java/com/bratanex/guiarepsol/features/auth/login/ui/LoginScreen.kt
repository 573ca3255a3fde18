/*
 * Renders a stateless Compose login form: everything it shows comes from LoginState, and every
 * user event goes to LoginActions, so the caller owns the state and reacts to changes. An outer
 * scrolling column fills the screen and centers an inner column whose width adaptiveWidth sets
 * from the current LocalWindowSize. Social sign-in buttons and a prompt text appear only when the
 * state lists networks. The mail and password fields follow, then a link-styled forgot-password
 * button and the login button. Keyboard actions move focus from mail to password and then clear
 * it.
 */
package com.bratanex.guiarepsol.features.auth.login.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.FacebookButton
import com.bratanex.guiarepsol.base.presentation.GoogleButton
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize as LocalWindowSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsTextField
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice as adaptiveWidth
import contract.LoginActions
import form.LoginState
import app.navigation2.RdsButtonColors
import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

@Composable
fun LoginScreen(
    state: LoginState,
    actions: LoginActions,
) {
    // Read once here so the IME callbacks below can move or clear focus without looking it up
    // again.
    val focusManager = LocalFocusManager.current

    // Padding comes after verticalScroll, so it sits inside the scrolled content and scrolls with
    // it rather than framing a fixed viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background)
            .verticalScroll(rememberScrollState())
            .padding(SpacingTokens.space24),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .adaptiveWidth(LocalWindowSize.current),
        ) {
            // With an empty list, neither the buttons nor the login_auth_option text is drawn, and
            // the form starts at the mail field.
            if (state.socialNetworks.isNotEmpty()) {
                SocialButtons(
                    socialNetworks = state.socialNetworks,
                    onClick = actions::onLoginWithSocialNetwork,
                )

                Text(
                    text = stringResource(R.string.login_auth_option),
                    modifier = Modifier.padding(top = SpacingTokens.space24, bottom = SpacingTokens.space16),
                    style = RdsTypography.typographyBody1(),
                )
            }

            // orEmpty turns a null mail into an empty string, so the field always gets a value.
            // supportingText shows emailError's message, or nothing when emailError is null. Next
            // on the keyboard moves focus onward, normally to the password field.
            RdsTextField(
                value = state.mail.orEmpty(),
                onValueChange = actions::onMailChanged,
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.email_input_label),
                placeholder = stringResource(R.string.email_input_placeholder),
                supportingText = state.emailError?.message,
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    inputType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
                onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
            )

            // This field has no supportingText, so only mail errors are ever shown. Done just
            // clears focus; it does not call onLogin.
            RdsTextField(
                value = state.password.orEmpty(),
                onValueChange = actions::onPasswordChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.space16),
                label = stringResource(R.string.password_input_label),
                placeholder = stringResource(R.string.password_input_placeholder),
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    inputType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                onImeAction = { focusManager.clearFocus() },
            )

            // Zero horizontal padding, the Small size and text-button colors make this button look
            // like a text link.
            RdsButton(
                text = stringResource(R.string.login_forgot_password_button),
                onClick = actions::onForgotPassword,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.space24)
                    .align(Alignment.Start),
                colors = RdsButtonColors(
                    backgroundColor = RdsColors.textButtonContainer,
                    disabledBackgroundColor = RdsColors.textButtonDisabledContainer,
                    contentColor = RdsColors.textButtonContent,
                    disabledContentColor = RdsColors.textButtonDisabledContent,
                ),
                padding = PaddingValues(horizontal = 0.dp), // remove button padding
                size = ButtonSize.Small, // smaller size for link
            )

            // While state.isLoading is true the button is disabled, so onLogin can't be triggered
            // again until the state turns it false.
            RdsButton(
                text = stringResource(R.string.login_next_button),
                onClick = actions::onLogin,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.space24),
                enabled = !state.isLoading,
            )
        }
    }
}

/**
 * Stacks one full-width button per entry in list order, each spaced 12 above, and passes the
 * clicked network back to onClick. Only Google and Facebook get a button; any other value is
 * skipped. A list holding only other networks therefore still shows LoginScreen's prompt text but
 * no buttons, and a network listed twice gets two buttons.
 */
@Composable
fun SocialButtons(socialNetworks: List<SocialNetwork>, onClick: (SocialNetwork) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
    ) {
        socialNetworks.forEach { network ->
            val modifier = Modifier
                .padding(top = SpacingTokens.space12)
                .fillMaxWidth()
            when (network) {
                SocialNetwork.Google -> GoogleButton(modifier = modifier, onClick = { onClick(network) })
                SocialNetwork.Facebook -> FacebookButton(modifier = modifier, onClick = { onClick(network) })
                else -> {
                    // Other networks have no button
                }
            }
        }
    }
}
