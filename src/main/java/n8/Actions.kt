package n8

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Actions held back until something is ready; once flushed, it stays ready.
 */
class Actions {
    val isReady = AtomicBoolean(false)
    val actions = mutableListOf<() -> Unit>()

    /**
     * Marks this ready, then runs the held actions once, in the order they were added.
     */
    fun flush() {
        isReady.set(true)
        val pending = actions.toList()
        actions.clear()
        pending.forEach { it.invoke() }
    }
}
