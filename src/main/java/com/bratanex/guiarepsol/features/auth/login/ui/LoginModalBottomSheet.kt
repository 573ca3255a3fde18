/*
 * Ties a modal bottom sheet to login state: it opens while an inactive account or a merge-accounts
 * state is set, and it clears that state once the sheet is hidden.
 */
package com.bratanex.guiarepsol.features.auth.login.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.bratanex.guiarepsol.features.auth.common.ui.MergeAccountsModal as mergeAccountsModal
import contract.LoginActions
import form.LoginState

@Composable
fun LoginModalBottomSheet(
    sheetState: ModalBottomSheetState,
    state: LoginState,
    actions: LoginActions
) {
    val serviceActivationNotNull = state.inactiveAccount != null
    val mergeAccountsNotNull = state.mergeAccountsState != null
    val shouldShowModal = arrayOf(
        serviceActivationNotNull,
        mergeAccountsNotNull
    ).any { it }

    // Keyed on the flag, so show or hide runs only when the flag flips.
    LaunchedEffect(shouldShowModal) {
        if (shouldShowModal) sheetState.show() else sheetState.hide()
    }

    // Clearing the state after any hide, including a swipe dismissal, returns the flag to false.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) {
            if (state.inactiveAccount != null)
                actions.setServiceActivationVisible(false)
            if (state.mergeAccountsState != null)
                actions.dismissMergeAccounts()
        }
    }

    // Each modal renders only while its state is non-null, and both share this sheet.
    state.inactiveAccount?.let { ServiceActivationModal(sheetState, it, actions) }
    state.mergeAccountsState?.let { mergeAccountsModal(sheetState, it, actions) }
}
