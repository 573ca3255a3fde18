package com.bratanex.guiarepsol.features.places.restaurant.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.hilt.NoOpDisposable
import systembars.SystemBars
import ui.systembars.SystemBarsController

/**
 * Header effect.
 *
 * @property futureHandle System bars controller.
 * @property key Value passed along with the system bars controller.
 */
private class HeaderEffect(futureHandle: SystemBarsController, private val key: Long) : Function1<DisposableEffectScope, DisposableEffectResult> {
    private val futureHandle: SystemBars = futureHandle

    /**
     * Compose runs this each time the effect starts. The returned result is what Compose invokes
     * when the effect leaves composition.
     */
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        androidx.concurrent.futures.b.d(futureHandle, key)
        return NoOpDisposable()
    }
}
