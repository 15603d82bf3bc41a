/*
 * Holds the suspended state of deleteRoutesFromCache and hands control back to that method when
 * resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.alsatra.wellsitenavigatorusa.core.repository.routes

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation wrapper for `RoutesRepositoryImpl.deleteRoutesFromCache`.
 */
internal class DeleteRoutesFromCacheContinuation(
    private val owner: RoutesRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * Reference kept across the suspension for the resumed call to pick up.
     */
    var saved0: Any? = null // saved reference field 0
    var label: Int = 0 // coroutine state label
    var result: Any? = null // resumed result

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit and keeps the lower bits, so the saved state number is preserved.
        this.label = this.label or Int.MIN_VALUE
        return this.owner.deleteRoutesFromCache(null, this)
    }
}
