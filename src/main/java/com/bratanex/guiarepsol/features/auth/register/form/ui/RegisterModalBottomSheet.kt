/*
 * Keeps the sheet shown while the register state carries merge-account data and hidden otherwise,
 * and composes the merge modal only while that data exists.
 */
package com.bratanex.guiarepsol.features.auth.register.form.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.register.RegisterState
import contract.RegisterActions
import com.bratanex.guiarepsol.features.auth.common.ui.MergeAccountsModal as mergeAccountsModal

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RegisterModalBottomSheet(
    sheetState: ModalBottomSheetState,
    state: RegisterState,
    actions: RegisterActions,
) {
    val mergeAccounts = state.mergeAccounts
    val hasMergeAccounts = mergeAccounts != null
    LaunchedEffect(hasMergeAccounts) {
        if (hasMergeAccounts) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }

    // Also runs on first composition, so a sheet that starts hidden reports dismissal too; after
    // that it fires whenever the sheet becomes hidden.
    LaunchedEffect(sheetState.isVisible) {
        if (!sheetState.isVisible) {
            actions.onSheetDismissed()
        }
    }

    if (mergeAccounts != null) mergeAccountsModal(sheetState, mergeAccounts, actions)
}
