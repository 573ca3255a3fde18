/*
 * Bridges a Boolean callback into a suspended coroutine by resuming its continuation with the
 * first value received.
 */
package com.bratanex.guiarepsol.features.explore.main.presentation

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class CanHandleLocationResultCallback(
    private val receiver: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // Later calls are dropped, since resuming an already completed continuation throws
        // IllegalStateException.
        if (receiver.isCompleted) return

        receiver.resume(value)
    }
}
