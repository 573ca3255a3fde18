package com.bratanex.guiarepsol.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.focus.FocusRequester

/**
 * Requests focus once, when this first enters the composition; the requester must be attached to
 * a focusable node of the same composition.
 */
@Composable
fun FocusRequester.RequestFocusOnLaunch() {
    LaunchedEffect(this) {
        requestFocus()
    }
}
