/*
 * Compose DisposableEffect result whose dispose method has an empty body.
 */
package app.gallery;

import androidx.compose.runtime.DisposableEffectResult;

public final class GalleryDisposable implements DisposableEffectResult {
    // Nothing to release.
    @Override
    public final void dispose() {
    }
}
