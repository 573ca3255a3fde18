/*
 * Renders the registration form from a RegisterState snapshot and sends every user interaction to
 * RegisterActions, keeping no form state of its own. RegisterScreen reads the field values,
 * errors, consents, social networks and data-treatment text from the state. It shows each value,
 * with null shown as an empty string, and calls the matching action on each change, so an edit
 * appears only once the caller supplies an updated state. The keyboard's Next action walks focus
 * through the text fields in order, and Done clears it. SocialButtons maps the available networks
 * onto their login buttons.
 */
package com.bratanex.guiarepsol.features.auth.register.form.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.presentation.FacebookButton
import com.bratanex.guiarepsol.base.presentation.GoogleButton
import com.bratanex.guiarepsol.domain.models.auth.SocialNetwork
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.Expandable
import com.bratanex.guiarepsol.ui.compose.LocalDeviceSize as LocalScreenSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsCheckBox
import com.bratanex.guiarepsol.ui.compose.RdsTextField
import com.bratanex.guiarepsol.ui.compose.annotatedString
import com.bratanex.guiarepsol.ui.compose.fillMaxWidthForDevice as commonModifier
import com.bratanex.guiarepsol.ui.compose.smallShape
import contract.RegisterActions
import app.register.RegisterState
import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

/**
 * Builds the form top to bottom: optional social login, five text fields, the consents block, the
 * register button, the terms link and the optional data-treatment text.
 */
@Composable
fun RegisterScreen(state: RegisterState, actions: RegisterActions) {
    val information = state.registerInformation
    val errors = state.errors
    // The IME callbacks below use this to move focus to the next field, or to clear it on the last
    // one.
    val focusManager = LocalFocusManager.current
    // Only checked when there is at least one consent and every one of them is accepted
    val allConsentsChecked = information.consents.isNotEmpty() && information.consents.all { it.checked }
    val socialNetworks = state.availableSocialNetworks
    val dataTreatment = state.dataTreatment
    // The whole form scrolls because it can be taller than the screen. The padding comes after
    // verticalScroll, so it scrolls along with the content instead of staying fixed.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(RdsColors.background)
            .verticalScroll(rememberScrollState())
            .padding(SpacingTokens.space24),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The inner column takes its width from commonModifier and the current screen size, so the
        // form is sized per device while the outer column centres it.
        Column(
            modifier = Modifier.commonModifier(LocalScreenSize.current),
            verticalArrangement = Arrangement.Top
        ) {
            // When the list of networks is empty, both the social buttons and the separator text
            // are left out and the form starts with the name field.
            if (socialNetworks.isNotEmpty()) {
                // The method reference passes the tapped network straight to
                // onLoginWithSocialNetwork.
                SocialButtons(socialNetworks, actions::onLoginWithSocialNetwork)
                Text(
                    text = stringResource(R.string.login_auth_option),
                    modifier = Modifier.padding(
                        top = SpacingTokens.space24,
                        bottom = SpacingTokens.space16
                    ),
                    style = RdsTypography.typographyBody1()
                )
            }
            // Each keystroke goes to the action. The field shows information.firstName, so the
            // text only changes after the state comes back updated.
            RdsTextField(
                information.firstName ?: "",
                onValueChange = { actions.onFirstNameChanged(it) },
                placeholder = stringResource(id = R.string.name_input_placeholder),
                label = stringResource(id = R.string.name_input_label),
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    imeAction = ImeAction.Next,
                    capitalization = KeyboardCapitalization.Words
                ),
                onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
                modifier = Modifier.fillMaxWidth()
            )

            // Same pattern as the first name. No error is shown for this field, only for the three
            // fields that follow.
            RdsTextField(
                information.lastName ?: "",
                onValueChange = { actions.onLastNameChanged(it) },
                placeholder = stringResource(id = R.string.lastname_input_placeholder),
                label = stringResource(id = R.string.lastname_input_label),
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    imeAction = ImeAction.Next,
                    capitalization = KeyboardCapitalization.Words
                ),
                onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.space20)
            )

            // The error text comes from errors?.mail. When errors is null, or has no mail entry,
            // no supporting text is shown.
            RdsTextField(
                information.mail ?: "",
                onValueChange = { actions.onEmailChanged(it) },
                placeholder = stringResource(id = R.string.email_input_placeholder),
                label = stringResource(id = R.string.email_input_label),
                supportingText = errors?.mail,
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    inputType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.space16)
            )

            // Uses the Password keyboard type, and its error is taken from errors?.password in the
            // same way as the email field.
            RdsTextField(
                information.password ?: "",
                onValueChange = { actions.onPasswordChanged(it) },
                placeholder = stringResource(id = R.string.password_input_placeholder),
                label = stringResource(id = R.string.password_input_label),
                supportingText = errors?.password,
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    inputType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.space16)
            )

            // As the last field it uses ImeAction.Done, which clears focus instead of moving it.
            // This ends the Next chain that began at the first name.
            RdsTextField(
                information.confirmPassword ?: "",
                onValueChange = { actions.onConfirmPasswordChanged(it) },
                placeholder = stringResource(id = R.string.confirm_password_input_placeholder),
                label = stringResource(id = R.string.confirm_password_input_label),
                supportingText = errors?.confirmPassword,
                config = RdsTextFieldDefaults.defaultConfig.copy(
                    inputType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                onImeAction = { focusManager.clearFocus() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = SpacingTokens.space16)
            )

            // The header's master checkbox reports its new value to onAllConsentsCheckedChange.
            // The screen does not change any consent itself, and the individual boxes update only
            // through the state. Expanding or collapsing is reported to onDataTreatmentChanged.
            Expandable(
                header = {
                    RdsCheckBox(
                        checked = allConsentsChecked,
                        onCheckedChange = { actions.onAllConsentsCheckedChange(it) },
                        content = { Text(text = stringResource(R.string.register_accept_all_consents)) }
                    )
                },
                content = {
                    state.registerInformation.consents.forEach { consent ->
                        RdsCheckBox(
                            checked = consent.checked,
                            onCheckedChange = { checked ->
                                actions.onConsentCheckedChange(
                                    consent,
                                    checked
                                )
                            },
                            content = { ConsentLabel(consent = consent) },
                            modifier = Modifier.padding(top = SpacingTokens.space16),
                            vertical = Alignment.Top
                        )
                    }
                },
                modifier = Modifier
                    .padding(vertical = SpacingTokens.space24)
                    .fillMaxWidth(),
                onExpandedChange = { actions.onDataTreatmentChanged(it) }
            )

            // Whether the button can be pressed comes only from state.isRegisterEnabled. The
            // screen does no validation of its own.
            RdsButton(
                stringResource(R.string.register_next_button),
                onClick = { actions.onRegisterClick() },
                modifier = Modifier.fillMaxWidth(),
                size = ButtonSize.Normal,
                enabled = state.isRegisterEnabled
            )

            // The order of modifiers matters here. The outer padding spaces the text from its
            // neighbours, clip shapes the click ripple, and the inner padding lies inside the
            // clickable area, which makes the touch target taller.
            Text(
                text = stringResource(id = R.string.register_accept_service_conditions).annotatedString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = SpacingTokens.space16)
                    .clip(smallShape)
                    .clickable { actions.onTermsClick() }
                    .padding(vertical = SpacingTokens.space8),
                style = RdsTypography.typographyBody2()
            )
            // The divider and the data-treatment text appear only when the state provides that
            // text. This Expandable has an empty header and shows the text as its content.
            if (dataTreatment != null) {
                Divider(modifier = Modifier.fillMaxWidth())
                Expandable(
                    header = {},
                    content = {
                        Text(
                            text = dataTreatment,
                            style = RdsTypography.typographyCaption()
                        )
                    },
                    Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Shows one full-width button for each supported network and reports the tapped network through
 * onClick.
 */
@Composable
fun SocialButtons(socialNetworks: List<SocialNetwork>, onClick: (SocialNetwork) -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Every button gets its own modifier with the same top padding, so the buttons stack
        // evenly in list order.
        socialNetworks.forEach { socialNetwork ->
            val modifier = Modifier
                .padding(top = SpacingTokens.space12)
                .fillMaxWidth()
            // Only Google and Facebook have buttons. Any other network value falls into else and
            // renders nothing, so it takes no space in the column.
            when (socialNetwork) {
                SocialNetwork.Google -> GoogleButton(
                    onClick = { onClick(socialNetwork) },
                    modifier
                )
                SocialNetwork.Facebook -> FacebookButton(
                    onClick = { onClick(socialNetwork) },
                    modifier
                )
                else -> Unit
            }
        }
    }
}
