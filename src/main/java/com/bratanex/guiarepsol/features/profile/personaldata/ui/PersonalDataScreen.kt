/*
 * Renders a personal-data form from a PersonalDataState and sends every user interaction to a
 * PersonalDataView. First name, last name and email come from state.personalData and fall back to
 * empty strings when it is null. The screen keeps no text of its own. Edits and clicks go to
 * methods of actions, so the fields change only when the caller passes a new state. A scrollable
 * outer column holds a width-limited form, an unsubscribe button and a shadowed bottom bar with
 * the save button.
 */
package com.bratanex.guiarepsol.features.profile.personaldata.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.navigation2.RdsButtonDefaults
import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.SpacingTokens
import app.personaldata.PersonalDataState
import app.profile.hilt.PersonalDataView
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsTextField
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice as deviceSizeModifier

@Composable
fun PersonalDataScreen(
    state: PersonalDataState,
    actions: PersonalDataView
) {
    // Read once and applied to both the form column and the save button, so both follow the same
    // device-based width rule.
    val deviceSize = LocalDeviceSize.current
    val focusManager = LocalFocusManager.current
    // A null personalData, for example before data is present, yields empty fields instead of
    // failing.
    val firstName = state.personalData?.firstName ?: ""
    val lastName = state.personalData?.lastName ?: ""
    val email = state.personalData?.email ?: ""
    // The first name field shows Next and the last name field shows Done on the keyboard. Both
    // onImeAction handlers only clear focus, so focus does not move from one field to the next.
    val firstNameConfig = RdsTextFieldDefaults.defaultConfig.copy(
        imeAction = ImeAction.Next,
        capitalization = KeyboardCapitalization.Sentences
    )
    val lastNameConfig = RdsTextFieldDefaults.defaultConfig.copy(
        imeAction = ImeAction.Done,
        capitalization = KeyboardCapitalization.Sentences
    )

    // The whole screen scrolls vertically and centers its children horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.screenBackground)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The form is narrowed by the device-size modifier and centered, with 16-step horizontal
        // padding inside that width.
        Column(
            modifier = Modifier
                .deviceSizeModifier(deviceSize)
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = SpacingTokens.space16),
            verticalArrangement = Arrangement.Top
        ) {
            // Each edit passes the new text to actions.showError. The field still shows firstName
            // from state, so typing changes nothing on screen until the state is updated.
            RdsTextField(
                modifier = Modifier
                    .padding(top = SpacingTokens.space32),
                value = firstName,
                onValueChange = { actions.showError(it) },
                label = stringResource(R.string.name_input_label),
                config = firstNameConfig,
                onImeAction = {
                    focusManager.clearFocus()
                }
            )
            // Works like the first name field, but edits go to actions.showMessage.
            RdsTextField(
                modifier = Modifier
                    .padding(top = SpacingTokens.space16),
                value = lastName,
                onValueChange = { actions.showMessage(it) },
                label = stringResource(R.string.lastname_input_label),
                config = lastNameConfig,
                onImeAction = {
                    focusManager.clearFocus()
                }
            )
            // The field is disabled and its change handler is empty, so the email is display-only.
            RdsTextField(
                modifier = Modifier
                    .padding(
                        top = SpacingTokens.space16,
                    ),
                value = email,
                enabled = false,
                onValueChange = { },
                label = stringResource(R.string.email_input_label),
            )
            // A small text-style button aligned to the start edge. Its click calls
            // actions.showLoading.
            RdsButton(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = SpacingTokens.space16),
                text = stringResource(R.string.change_password_cta),
                colors = RdsButtonDefaults.textColors(),
                size = ButtonSize.Small,
                onClick = {
                    actions.showLoading()
                }
            )
        }
        // Pushes the unsubscribe button and the save bar to the bottom of the screen
        Spacer(
            modifier = Modifier.weight(1f),
        )
        // Placed below the spacer, above the save bar. Its click calls actions.onRetry.
        RdsButton(
            modifier = Modifier
                .padding(bottom = SpacingTokens.space28),
            text = stringResource(R.string.personal_data_unsubscribe),
            colors = RdsButtonDefaults.textColors(),
            size = ButtonSize.Small,
            onClick = {
                actions.onRetry()
            }
        )
        // The shadow is applied before the background, so the 8dp elevation shows around the
        // surface color. The padding comes after the background, so the surface color also fills
        // the padded area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.End)
                .shadow(
                    elevation = 8.dp
                )
                .background(RdsColors.surface)
                .padding(SpacingTokens.space16)
        ) {
            // The button is enabled only when state.isSaveEnabled is true. Its click calls
            // actions.hideLoading.
            RdsButton(
                modifier = Modifier
                    .deviceSizeModifier(deviceSize)
                    .align(Alignment.Center),
                text = stringResource(R.string.global_save),
                enabled = state.isSaveEnabled,
                onClick = {
                    actions.hideLoading()
                }
            )
        }
    }
}
