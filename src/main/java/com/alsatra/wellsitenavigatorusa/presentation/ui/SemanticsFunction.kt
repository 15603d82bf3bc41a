/*
 * invoke dispatches on actionType. Type 0 casts the value to Throwable and discards it, and any
 * other type casts it to SemanticsPropertyReceiver and passes it to v_2.a. The companion keeps one
 * shared instance per type.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsFunction(val actionType: Int) : Function1<Any, Any> {

    companion object {
        val ignoreErrorInstance = SemanticsFunction(0)
        val semanticsInstance = SemanticsFunction(1)
    }

    override fun invoke(value: Any): Any {
        when (actionType) {
            0 -> {
                // The error is ignored.
                value as Throwable
                return Unit
            }
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                androidx.compose.ui.semantics.v_2.a(receiver)
                return Unit
            }
        }
    }
}
