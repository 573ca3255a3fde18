/*
 * Holds one String as a BaseAction, set once at construction.
 */
package app.navigation3;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bratanex.guiarepsol.base.presentation.BaseAction;

@StabilityInferred(parameters = 0)
public final class StringValueAction implements BaseAction {

    public final String value;

    public StringValueAction(String value) {
        // Kept as given; null and empty strings pass through.
        this.value = value;
    }
}
