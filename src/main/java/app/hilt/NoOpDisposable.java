/*
 * A Compose disposable-effect result whose dispose does nothing.
 */
package app.hilt;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {

    @Override
    public final void dispose() {
    }
}
