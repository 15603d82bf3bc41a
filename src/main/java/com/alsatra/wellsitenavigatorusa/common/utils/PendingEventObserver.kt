/*
 * Forwards a change to the wrapped observer only while pending is set, clearing the flag first so
 * that each time the flag is raised, at most one value is delivered.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import androidx.lifecycle.Observer

class PendingEventObserver<T>(val delegate: Observer<in T>) : Observer<T> {

    var pending = false

    override fun onChanged(t: T) {
        if (pending) {
            pending = false
            delegate.onChanged(t)
        }
    }
}
