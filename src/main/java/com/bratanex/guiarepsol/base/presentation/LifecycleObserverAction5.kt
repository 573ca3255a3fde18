/*
 * Can stand in for any lifecycle action needing no behaviour.
 */
package com.bratanex.guiarepsol.base.presentation

// No-op lifecycle callback.
object LifecycleObserverAction5 : () -> Unit {
  override operator fun invoke() {
  }
}
