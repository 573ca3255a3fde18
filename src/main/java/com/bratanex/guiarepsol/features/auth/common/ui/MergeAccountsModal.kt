/*
 * Renders a bottom sheet that asks for a password to merge accounts for the mail shown. Every
 * displayed value comes from MergeAccountsState, and every user event goes to
 * MergeAccountsActions. The composable keeps no state of its own, so the caller must supply new
 * state for typed text or the Continue button's enabled flag to change.
 */
package com.bratanex.guiarepsol.features.auth.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import merge.MergeAccountsActions
import app.merge.MergeAccountsState
import app.navigation2.RdsButtonDefaults
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.RdsTypography
import app.navigation2.SpacingTokens

import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.base.ui.compose.ModalBottomSheetContainer
import com.bratanex.guiarepsol.ui.compose.ButtonSize
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsTextField

/**
 * The sheet's content is placed inside ModalBottomSheetContainer, and the caller's sheetState
 * decides whether the sheet is shown or hidden.
 */
@Composable
fun MergeAccountsModal(
    sheetState: ModalBottomSheetState,
    state: MergeAccountsState,
    actions: MergeAccountsActions,
): Unit = ModalBottomSheetContainer(sheetState = sheetState) {
    // The focus manager is read during composition so the password field's Done action can later
    // clear focus.
    val focusManager: FocusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .padding(SpacingTokens.space16),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id = R.string.merge_accounts_title),
            style = RdsTypography.typographyTitle1,
        )
        // The mail is shown for reference only; edits are ignored.
        RdsTextField(
            modifier = Modifier.padding(top = SpacingTokens.space24),
            value = state.mail,
            label = stringResource(id = R.string.merge_accounts_mail_label),
            enabled = false,
            onValueChange = {},
        )
        // This is a controlled field: each keystroke goes to onMergeAccountPasswordChanged, and
        // the text appears only once state.password reflects it. A null password shows as an empty
        // field. Pressing Done only clears focus and does not continue.
        RdsTextField(
            modifier = Modifier.padding(top = SpacingTokens.space16),
            value = state.password ?: "",
            label = stringResource(id = R.string.merge_accounts_password_label),
            onValueChange = {
                actions.onMergeAccountPasswordChanged(it)
            },
            config = RdsTextFieldDefaults.defaultConfig.copy(
                inputType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            onImeAction = { focusManager.clearFocus() }
        )
        // Zero horizontal padding lines the text-style button up with the fields' left edge. The
        // label reuses the login screen's forgot-password string.
        RdsButton(
            text = stringResource(id = R.string.login_forgot_password_button),
            onClick = { actions.onForgotPassword() },
            colors = RdsButtonDefaults.textColors(),
            padding = PaddingValues(horizontal = 0.dp),
            size = ButtonSize.Small
        )
        // Whether Continue can be tapped depends only on state.isContinueEnabled, not on any check
        // made here.
        RdsButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = SpacingTokens.space24),
            enabled = state.isContinueEnabled,
            text = stringResource(id = R.string.global_continue),
            onClick = { actions.onContinue() }
        )
    }
}
