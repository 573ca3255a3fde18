package navigation

import java.util.concurrent.atomic.AtomicBoolean

/** Actions waiting for the activity to resume. */
class PendingActions {
    val actions = mutableListOf<() -> Unit>()

    /** True once [release] has run: later actions need not wait. */
    val ready = AtomicBoolean(false)

    /** Marks the wait as over and runs the waiting actions once, in order. */
    fun release() {
        ready.set(true)
        val waiting = actions.toList()
        actions.clear()
        waiting.forEach { it() }
    }
}
