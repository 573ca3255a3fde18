/*
 * Draws the change-password form: a title, a subtitle, a new-password field, a confirmation field
 * and a continue button, in a scrolling column over a full-screen padded background. The screen
 * keeps no form state of its own. Every value shown is read from ChangePasswordState, and every
 * edit or tap goes up through the three callbacks. The caller must therefore pass back an updated
 * state for typed text, field errors or the button's enabled flag to change.
 */
package com.bratanex.guiarepsol.features.auth.pass.change.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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

import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import auth.password.ChangePasswordState

import com.bratanex.guiarepsol.R
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsTextField

@Composable
fun ChangePasswordScreen(
    state: ChangePasswordState,
    onPassword: (String) -> Unit,
    onPasswordConfirmation: (String) -> Unit,
    onContinue: () -> Unit
) {
    // Both fields' keyboard actions use this, so the new-password field can pass focus on and the
    // confirmation field can drop it.
    val focusManager = LocalFocusManager.current

    // The outer column fills the screen and holds the background and space24 padding, but it does
    // not scroll.
    Column(
        Modifier
            .fillMaxSize()
            .background(RdsColors.whiteChatBackgroundColor)
            .padding(SpacingTokens.space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only this inner column scrolls, so the fields and button can still be reached when they
        // are taller than the space inside the padding.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.change_password_title),
                modifier = Modifier.padding(top = SpacingTokens.space24),
                style = RdsTypography.typographyTitle1()
            )
            Text(
                text = stringResource(R.string.change_password_subtitle),
                modifier = Modifier.padding(top = SpacingTokens.space8),
                style = RdsTypography.typographyBody1()
            )
            // Shows state.newPassword.password and reports edits through onPassword. The Next
            // action moves focus to the next focusable item, the confirmation field below, and
            // passwordError appears under the field.
            RdsTextField(
                value = state.newPassword.password,
                onValueChange = onPassword,
                onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
                placeholder = stringResource(R.string.change_password_new_password_hint),
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    imeAction = ImeAction.Next, inputType = KeyboardType.Password
                ),
                supportingText = state.errors.passwordError,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp)
            )
            // Bound to state.newPassword.confirmation. As the last field it uses Done and clears
            // focus instead of moving it, and passwordConfirmationError appears under it.
            RdsTextField(
                value = state.newPassword.confirmation,
                onValueChange = onPasswordConfirmation,
                onImeAction = { focusManager.clearFocus() },
                placeholder = stringResource(R.string.change_password_new_password_hint),
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    imeAction = ImeAction.Done, inputType = KeyboardType.Password
                ),
                supportingText = state.errors.passwordConfirmationError,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.space16)
            )
            // The button can be tapped only while state.isContinueEnabled is true. The screen
            // itself never compares the two passwords before it calls onContinue.
            RdsButton(
                stringResource(R.string.change_password_cta),
                onContinue,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.space32),
                enabled = state.isContinueEnabled
            )
        }
    }
}
