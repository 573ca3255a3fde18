/*
 * DisposableEffect result whose dispose does nothing, so nothing is released when the effect ends.
 */
package app.navigation2;

import androidx.compose.runtime.DisposableEffectResult;

public final class EmptyDisposableEffectResult implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
