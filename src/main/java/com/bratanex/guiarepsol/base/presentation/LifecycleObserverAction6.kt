/*
 * Does nothing when invoked, matching the Function0<Unit> callback type.
 */
package com.bratanex.guiarepsol.base.presentation

// No-op lifecycle callback.
object LifecycleObserverAction6 : () -> Unit {
  override operator fun invoke() {
  }
}
