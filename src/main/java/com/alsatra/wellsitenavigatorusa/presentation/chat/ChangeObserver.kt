/*
 * Wraps a Kotlin function as an androidx Observer: each onChanged value goes straight to that
 * function, which is also returned as the function delegate.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ChangeObserver<T>(
    private val function: (T) -> Unit,
    private val action: Int
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function(value)

    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function compare equal.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hash comes from the same delegate as equals, so equal wrappers always share a hash.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
