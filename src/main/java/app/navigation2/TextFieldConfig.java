package app.navigation2;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.KeyboardCapitalization;
import androidx.compose.ui.text.input.KeyboardType;

/**
 * The three ints hold KeyboardType, ImeAction and KeyboardCapitalization values and are compared
 * through those types' equality.
 */
@StabilityInferred(parameters = 0)
public final class TextFieldConfig {
    public final boolean isSingleLine;
    public final int inputType;
    public final int imeAction;
    public final int capitalization;

    // Bits of mask pick which values are taken from config; without bit 1 the copy is multi-line.
    public static TextFieldConfig copy(TextFieldConfig config, int inputType, int imeAction, int capitalization, int mask) {
        // Example: mask 14 keeps config's input type, IME action and capitalization but yields
        // multi-line; mask 15 gives an equal copy. Copy can never switch single-line on.
        boolean singleLine = (mask & 1) != 0 ? config.isSingleLine : false;
        int newInputType = (mask & 2) != 0 ? config.inputType : inputType;
        int newImeAction = (mask & 4) != 0 ? config.imeAction : imeAction;
        int newCapitalization = (mask & 8) != 0 ? config.capitalization : capitalization;
        return new TextFieldConfig(newInputType, singleLine, newImeAction, newCapitalization);
    }

    /**
     * Argument order is inputType, isSingleLine, imeAction, capitalization, unlike field order;
     * swapped ints would still compile.
     */
    public TextFieldConfig(int inputType, boolean isSingleLine, int imeAction, int capitalization) {
        this.isSingleLine = isSingleLine;
        this.inputType = inputType;
        this.imeAction = imeAction;
        this.capitalization = capitalization;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextFieldConfig)) {
            return false;
        }
        if (this.isSingleLine != ((TextFieldConfig) other).isSingleLine) {
            return false;
        }
        if (!KeyboardType.equals_impl0(this.inputType, ((TextFieldConfig) other).inputType)) {
            return false;
        }
        if (!ImeAction.equals_impl0(this.imeAction, ((TextFieldConfig) other).imeAction)) {
            return false;
        }
        if (!KeyboardCapitalization.equals_impl0(this.capitalization, ((TextFieldConfig) other).capitalization)) {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same four fields equals checks, each step multiplied by 31.
     */
    @Override
    public final int hashCode() {
        return (((((((this.isSingleLine ? 1 : 0) * 31) + KeyboardType.hashCode_impl(this.inputType)) * 31) + ImeAction.hashCode_impl(this.imeAction)) * 31) + KeyboardCapitalization.hashCode_impl(this.capitalization));
    }

    @Override
    public final String toString() {
        return "TextFieldConfig(isSingleLine=" + this.isSingleLine + ", inputType=" + KeyboardType.toString_impl(this.inputType) + ", imeAction=" + ImeAction.toString_impl(this.imeAction) + ", capitalization=" + KeyboardCapitalization.toString_impl(this.capitalization) + ')';
    }
}
