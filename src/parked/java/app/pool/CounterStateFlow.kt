/*
 * Int counter on a base built with 1, Int.MAX_VALUE and DROP_OLDEST; init passes the start value
 * to g, value reads the newest buffered element, and adjust calls g with value plus delta, all
 * under one lock.
 */
package app.pool

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.t_2
import kotlinx.coroutines.flow.y_2

class CounterStateFlow(initialValue: Int) : t_2<Int>(
    1,
    Int.MAX_VALUE,
    BufferOverflow.DROP_OLDEST
), y_2<Int> {
    init {
        g(initialValue)
    }

    // Latest element held in the replay buffer
    override val value: Int get() = synchronized(this) {
        val buffer = k!!
        (buffer[(l + (p() + n - l).toInt() - 1L).toInt() and (buffer.size - 1)] as Number).toInt()
    }

    fun adjust(delta: Int) {
        synchronized(this) {
            g(this.value + delta)
        }
    }
}
