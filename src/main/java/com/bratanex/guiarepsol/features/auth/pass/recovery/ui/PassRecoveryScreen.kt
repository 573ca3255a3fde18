/*
 * Renders the password-recovery form from a PassRecoveryState: an explanatory text, an e-mail
 * field and a next button at the foot of the column. The screen keeps no state of its own. It
 * shows state.mail and state.errors?.mail, passes each edit to onMailChanged and each press to
 * onPasswordRecovery, and takes the button's enabled flag straight from state.isRecoveryEnabled.
 * The caller must therefore feed updated state back in for the typed text to appear.
 */
package com.bratanex.guiarepsol.features.auth.pass.recovery.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

import app.auth.passrecovery.PassRecoveryState

import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsTextField
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice as screenModifier

@Composable
fun PassRecoveryScreen(
    state: PassRecoveryState,
    onMailChanged: (String) -> Unit,
    onPasswordRecovery: () -> Unit,
) {
    // Read here so the keyboard's Done action can clear focus from the e-mail field.
    val focusManager = LocalFocusManager.current

    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(RdsColors.background),
    ) {
        // padding comes after verticalScroll, so the 24 spacing sits inside the scrolled content
        // and scrolls with it, while the background above covers the whole viewport.
        Column(
            modifier =
                Modifier
                    .screenModifier(LocalDeviceSize.current)
                    .fillMaxHeight()
                    .align(Alignment.Center)
                    .background(RdsColors.background)
                    .verticalScroll(rememberScrollState())
                    .padding(SpacingTokens.space24),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(text = stringResource(R.string.pass_recovery_information_text))
            // A null mail in state is shown as an empty field, and supportingText is null whenever
            // the state carries no errors object.
            RdsTextField(
                value = state.mail.orEmpty(),
                onValueChange = onMailChanged,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = SpacingTokens.space16),
                onImeAction = { focusManager.clearFocus() },
                placeholder = stringResource(R.string.mail_example_placeholder),
                config =
                    RdsTextFieldDefaults.defaultConfig.copy(
                        inputType = KeyboardType.Email,
                        imeAction = ImeAction.Done,
                    ),
                supportingText = state.errors?.mail,
            )
            // weight(1f) gives this box the Column's leftover height, and BottomCenter pushes the
            // button down to its bottom edge below the field.
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.BottomCenter,
            ) {
                RdsButton(
                    text = stringResource(R.string.pass_recovery_next_button),
                    onClick = onPasswordRecovery,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isRecoveryEnabled,
                )
            }
        }
    }
}
