package com.bratanex.guiarepsol.base.presentation

/**
 * Holds no state; each call builds its observer from the given action.
 */
object LifecycleObserverFactory {
    // Only the resume callback is set; all other callbacks keep their defaults.
    fun createLifecycleObserver(
        onResumeAction: () -> Unit
    ) = ActionLifecycleObserver(
        LifecycleObserverAction1, LifecycleObserverAction2, onResumeAction,
        LifecycleObserverAction4, LifecycleObserverAction5, LifecycleObserverAction6
    )
}
