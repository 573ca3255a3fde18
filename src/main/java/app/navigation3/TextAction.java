/*
 * Holds one String, text, as a BaseAction; it cannot change after construction.
 */
package app.navigation3;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bratanex.guiarepsol.base.presentation.BaseAction;

@StabilityInferred(parameters = 0)
public final class TextAction implements BaseAction {

    public final String text;

    public TextAction(String text) {
        // No null or empty check is made.
        this.text = text;
    }
}
