/*
 * Adapts a Kotlin lambda into a lifecycle Observer, so each onChanged value, null included, is
 * passed straight to the lambda.
 */
package com.google.android.libraries.places.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class zzp<T>(function: (v: T?) -> Unit) : Observer<T>, FunctionAdapter {

    private val zza: (v: T?) -> Unit = function

    override fun onChanged(v: T?) {
        zza.invoke(v)
    }

    override val functionDelegate: Function<*>
        get() = zza

    /**
     * Separate wrappers around an equal function compare equal, and hashCode follows that same
     * function.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter
                && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
