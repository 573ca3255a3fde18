/*
 * Hands out reusable slots from a growable array and tracks how many are in use, optionally
 * publishing that number through a lazily created CounterStateFlow. allocate and free change
 * slots, nextIndex and allocatedCount under the pool's monitor, then adjust the counter outside
 * it; free also resumes every non-null continuation from the slot's createChannels after releasing
 * the lock.
 */
package app.pool

import kotlin.coroutines.resume

abstract class ObjectPool<S : FlowFactory<*>> {
    var slots = null as Array<S?>?
    var nextIndex = 0
    var counter = null as CounterStateFlow?

    fun allocate(): S {
        val (slot, counter) = synchronized(this) {
            var slots = this.slots
            if (slots == null) {
                slots = createSlots()
                this.slots = slots
            } else if (allocatedCount >= slots.size) {
                // A full array doubles, e.g. 2 slots in use grow to 4, with the new half null
                // until filled.
                val slots2 = slots.copyOf(slots.size * 2)
                this.slots = slots2
                slots = slots2
            }
            var slot: S
            var i = nextIndex
            // Walk the slots as a ring from nextIndex, filling empty ones, until one accepts this pool
            do {
                var currentSlot = slots[i]
                if (currentSlot == null) {
                    currentSlot = createSlot()
                    slots[i] = currentSlot
                }
                slot = currentSlot
                i++
                if (i >= slots.size) i = 0
            } while (!slot.accepts(this))
            this.nextIndex = i
            ++allocatedCount
            Pair(slot, this.counter)
        }
        counter?.adjust(1)
        return slot
    }

    abstract fun createSlot(): S
    abstract fun createSlots(): Array<S?>

    var allocatedCount = 0

    val count: CounterStateFlow get() = synchronized(this) { counter ?: CounterStateFlow(allocatedCount).also { counter = it } }

    fun free(slot: S) {
        val (counter, channels) = synchronized(this) {
            --allocatedCount
            val counter = this.counter
            // Once nothing is allocated, the next scan starts again at index 0.
            if (allocatedCount == 0) nextIndex = 0
            Pair(counter, slot.createChannels(this))
        }
        channels.forEach { it?.resume(Unit) }
        counter?.adjust(-1)
    }
}
