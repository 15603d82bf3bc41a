/*
 * Delivers each set value at most once per observer. Every observer is wrapped in a
 * PendingEventObserver, and setValue flags all wrappers pending. A newly added observer does not
 * receive a value set before it subscribed. A value already delivered is not replayed when an
 * observer becomes active again.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val observerWrappers = ArraySet<PendingEventObserver<T>>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val wrapper = PendingEventObserver<T>(observer)
        observerWrappers.add(wrapper)

        super.observe(owner, wrapper)
    }

    override fun removeObserver(observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        val pendingObserver = observer as? PendingEventObserver<T>
        // Callers may pass either the wrapper or their own observer. A wrapper is removed
        // directly; otherwise the loop below searches the set by delegate.
        if (pendingObserver != null && observerWrappers.remove(pendingObserver)) {
            super.removeObserver(observer)
            return
        }

        // The caller passed its own observer: find the wrapper that delegates to it
        val iterator = observerWrappers.iterator()
        var found = false
        while (!found && iterator.hasNext()) {
            val wrapper = iterator.next()
            if (wrapper.delegate == observer) {
                found = true
                iterator.remove()
                super.removeObserver(wrapper)
            }
        }
    }

    override fun setValue(t: T?) {
        // Flags are raised before super.setValue dispatches, so observers that are active now
        // receive the value during this call.
        observerWrappers.forEach { it.pending = true }
        super.setValue(t)
    }
}
