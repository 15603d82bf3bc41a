/*
 * Wraps a one-argument function as a LiveData Observer that passes each value on to it, discarding
 * the function's result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: Function1<Any?, Any>, private val type: Int): Observer<Any?>, FunctionAdapter {
    /**
     * Equality and hashCode follow the wrapped function, so a new wrapper around the same function
     * compares equal to an existing one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
