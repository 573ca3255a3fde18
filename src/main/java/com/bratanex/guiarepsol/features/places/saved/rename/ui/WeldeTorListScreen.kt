/*
 * Draws the rename form from a WeldeTorListState and reports user input through WeldeTorCallbacks,
 * keeping no state of its own. The text field shows state.name and sends each change to
 * onNameChanged, so the shown text updates only when new state comes back. A save bar is pinned to
 * the bottom of a full-size Box, layered over the field.
 */
package com.bratanex.guiarepsol.features.places.saved.rename.ui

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
import app.navigation2.RdsColors
import app.navigation2.RdsTextFieldDefaults
import app.navigation2.SpacingTokens
import com.bratanex.guiarepsol.R
import com.bratanex.guiarepsol.ui.compose.RdsButton
import com.bratanex.guiarepsol.ui.compose.RdsTextField
import weldetor.hilt.WeldeTorCallbacks
import com.bratanex.guiarepsol.features.places.saved.rename.presentation.WeldeTorListState

/**
 * Pantalla para introducir el nuevo nombre de una lista de puntos guardados.
 */
@Composable
fun WeldeTorListScreen(
    state: WeldeTorListState,
    actions: WeldeTorCallbacks
) {
    // Read during composition so the field's IME Done callback can clear focus from the field.
    val focusManager = LocalFocusManager.current

    Box(modifier = Modifier
        .fillMaxSize()
        .background(color = RdsColors.screenBackground)) {

        // Controlled field: its value comes only from state, so if the view model drops or alters
        // an edit, the field shows the state value rather than the typed text.
        RdsTextField(
            value = state.name,
            onValueChange = { newValue -> actions.onNameChanged(newValue) },
            modifier = Modifier.padding(SpacingTokens.space16),
            onImeAction = { focusManager.clearFocus() },
            placeholder = stringResource(R.string.rename_list_hint),
            label = stringResource(R.string.rename_list_hint),
            config = RdsTextFieldDefaults.defaultConfig.copy(
                imeAction = ImeAction.Done,
                capitalization = KeyboardCapitalization.Sentences
            )
        )

        // Drawn after the text field inside the same Box, so it sits on top wherever the two
        // overlap; the 8.dp shadow sets it apart from the content.
        Box (
            modifier = Modifier
                .shadow(8.dp)
                .background(RdsColors.bottomBarBackground)
                .padding(SpacingTokens.space16)
                .align(Alignment.BottomCenter)) {
            // Saving only happens here, never from the keyboard's Done action. The button is
            // disabled while state.isSaveEnabled is false.
            RdsButton(
                text = stringResource(R.string.global_save),
                onClick = { actions.onRename() },
                enabled = state.isSaveEnabled,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}
