package app.navigation2;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class RdsTextFieldDefaults {
    /**
     * Single-line config taking keyboard type, IME action and capitalization from
     * KeyboardOptions.Default; built once at class load.
     */
    public static final TextFieldConfig defaultConfig;

    static {
        KeyboardOptions.Companion companion = KeyboardOptions.Companion;
        defaultConfig = new TextFieldConfig(companion.getDefault().getKeyboardType_PjHm6EE(), true, companion.getDefault().getImeAction_eUduSuo(), companion.getDefault().getCapitalization_IUNYP9k());
    }

}
