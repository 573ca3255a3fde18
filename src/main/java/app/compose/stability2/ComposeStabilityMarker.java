/*
 * Exposes one shared instance, created in the static initializer when the class is first loaded.
 */
package app.compose.stability2;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class ComposeStabilityMarker {
    public static final ComposeStabilityMarker INSTANCE;

    static {
        ComposeStabilityMarker composeStabilityMarker = new ComposeStabilityMarker();
        INSTANCE = composeStabilityMarker;
    }
}
