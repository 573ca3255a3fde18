/*
 * Holds back values set while no observer is active and replays them in order once one becomes
 * active. Each lifecycle observer is wrapped in a gate that passes a value only after setValue has
 * opened it. setValue opens every gate just before dispatch, and a gate closes after one delivery.
 */
package app.presentation

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

/**
 * A live data that buffers the values set while it has no active observers
 * and replays them once it becomes active. Observers only receive values
 * set after they subscribed.
 */
class BufferedLiveData<T : Any> : MediatorLiveData<T>() {

    /**
     * Only wrappers added through observe; observers added with observeForever are not wrapped and
     * so are not gated.
     */
    private val observers: ArraySet<GatedObserver<in T>> = androidx.collection.arraySetOf()
    private var pendingValues: List<T> = emptyList()

    /**
     * LiveData counts itself active before calling this, so each replayed setValue dispatches
     * instead of buffering again: A then B set while inactive are dispatched as A then B.
     */
    override fun onActive() {
        super.onActive()
        for (value in pendingValues) {
            setValue(value)
        }
        pendingValues = emptyList()
    }

    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // The caller may pass the wrapper itself.
        if (observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }
        // Otherwise look for the wrapper around the caller's observer, because LiveData only knows
        // the wrapper.
        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                return
            }
        }
        // Not wrapped, for example registered with observeForever, so remove it directly.
        super.removeObserver(observer)
    }

    @MainThread
    override fun setValue(value: T) {
        // Buffer values while there are no active observers
        if (hasActiveObservers().not()) {
            // plus builds a new list, so values pile up in the order they were set.
            pendingValues = pendingValues.plus(value)
            return
        }

        // Inactive wrappers are opened too, so they receive the latest value when they next become
        // active.
        for (observer in observers) {
            observer.pending = true
        }
        super.setValue(value)
    }

    @MainThread
    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in T>,
    ) {
        GatedObserver(observer).apply {
            observers.add(this)
            super.observe(owner, this)
        }
    }

    private class GatedObserver<T>(val observer: Observer<in T>) : Observer<T> {
        /**
         * Starts closed, so the value LiveData hands a new subscriber on activation is dropped.
         */
        var pending = false

        override fun onChanged(v: T) {
            if (pending.not()) return

            pending = false
            observer.onChanged(v)
        }
    }
}
