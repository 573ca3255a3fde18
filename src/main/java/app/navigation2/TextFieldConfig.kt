package app.navigation2

import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

/**
 * Keyboard type, IME action and capitalization of a text field, compared through those types'
 * equality.
 *
 * Argument order is inputType, isSingleLine, imeAction, capitalization. copy keeps every value
 * not named, so it only changes what the caller passes.
 */
data class TextFieldConfig(
    val inputType: KeyboardType,
    val isSingleLine: Boolean,
    val imeAction: ImeAction,
    val capitalization: KeyboardCapitalization
)
