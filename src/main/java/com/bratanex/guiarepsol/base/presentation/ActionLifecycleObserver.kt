/*
 * Adapts lifecycle events to six plain callbacks. Each DefaultLifecycleObserver method ignores its
 * owner and runs the matching stored action, so callers supply behaviour as lambdas instead of
 * subclassing. The callbacks fire only once the observer is added to a Lifecycle.
 */
package com.bratanex.guiarepsol.base.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * All six actions are required. Pass a no-op for any event that needs no work.
 */
class ActionLifecycleObserver(onCreateAction: Function0<Unit>, onStartAction: Function0<Unit>, onResumeAction: Function0<Unit>, onPauseAction: Function0<Unit>, onStopAction: Function0<Unit>, onDestroyAction: Function0<Unit>) : DefaultLifecycleObserver {
  val onCreateAction: Function0<Unit>
  val onStartAction: Function0<Unit>
  val onResumeAction: Function0<Unit>
  val onPauseAction: Function0<Unit>
  val onStopAction: Function0<Unit>
  val onDestroyAction: Function0<Unit>

  init {
    this.onCreateAction = onCreateAction
    this.onStartAction = onStartAction
    this.onResumeAction = onResumeAction
    this.onPauseAction = onPauseAction
    this.onStopAction = onStopAction
    this.onDestroyAction = onDestroyAction
  }

  override fun onCreate(owner: LifecycleOwner) {
    onCreateAction()
  }

  override fun onStart(owner: LifecycleOwner) {
    onStartAction()
  }

  override fun onResume(owner: LifecycleOwner) {
    onResumeAction()
  }

  override fun onPause(owner: LifecycleOwner) {
    onPauseAction()
  }

  override fun onStop(owner: LifecycleOwner) {
    onStopAction()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    onDestroyAction()
  }
}
