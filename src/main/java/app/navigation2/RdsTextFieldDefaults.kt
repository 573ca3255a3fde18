package app.navigation2

import androidx.compose.foundation.text.KeyboardOptions

object RdsTextFieldDefaults {
    /**
     * Single-line config taking keyboard type, IME action and capitalization from
     * KeyboardOptions.Default; built once at class load.
     */
    val defaultConfig: TextFieldConfig = TextFieldConfig(
        KeyboardOptions.Default.keyboardType,
        true,
        KeyboardOptions.Default.imeAction,
        KeyboardOptions.Default.capitalization
    )

}
