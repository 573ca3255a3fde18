package com.bratanex.guiarepsol.base.presentation

/**
 * Holds no state; each call builds its observer from the given action.
 */
object LifecycleObserverFactory {
    // Only the resume callback is set; all other callbacks keep their defaults.
    fun createLifecycleObserver(
        onResumeAction: () -> Unit
    ) = LifecycleObserver(
        onResume = onResumeAction
    )
}
