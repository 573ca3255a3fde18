/*
 * Lays out the list-creation screen: a name field at the top and a shadowed bottom bar holding the
 * create button, over a full-screen background. It holds no state of its own; the field value and
 * the button's enabled flag come from the state object, and every input is forwarded through the
 * actions interface.
 */
package com.bratanex.guiarepsol.features.places.saved.create.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsTextField
import com.bratanex.guiarepsol.features.places.saved.create.presentation.CreateSavedPlacesListState
import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.SpacingTokens

@Composable
fun CreateSavedPlacesListScreen(state: CreateSavedPlacesListState, actions: CreateSavedPlacesListActions) {
    // Captured here so the Done key can clear focus, which dismisses the keyboard without
    // submitting.
    val focusManager = LocalFocusManager.current
    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = RdsColors.screenBackground)
    ) {
        RdsTextField(
            modifier = Modifier.padding(SpacingTokens.space16),
            value = state.listName,
            onValueChange = actions::onNameChanged,
            label = stringResource(R.string.create_list_hint),
            placeholder = stringResource(id = R.string.create_list_hint),
            config = RdsTextFieldDefaults.defaultConfig.copy(
                imeAction = ImeAction.Done,
                capitalization = KeyboardCapitalization.Sentences,
            ),
            onImeAction = { focusManager.clearFocus() },
        )

        // Aligned to the bottom centre of the outer Box, so it sits over the screen's lower edge
        // while the text field keeps the default top-start position.
        Box(modifier = Modifier
            .shadow(8.dp)
            .background(color = RdsColors.bottomBarBackground)
            .padding(SpacingTokens.space16)
            .align(Alignment.BottomCenter)
        ) {
            RdsButton(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.create_list_cta),
                enabled = state.isNameValid,
                onClick = actions::onCreate,
            )
        }
    }
}
