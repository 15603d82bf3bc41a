@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.alsatra.wellsitenavigatorusa.core.repository.routes

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation wrapper for `RoutesRepositoryImpl.createRoute`.
 *
 * All real work is delegated back to the repository method.
 */
internal class CreateRouteContinuation(
    private val owner: RoutesRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var saved0: Any? = null // saved reference field 0
    var saved1: Any? = null // saved reference field 1
    var saved2: Any? = null // saved reference field 2
    var saved3: Any? = null // saved reference field 3
    var saved4: Any? = null // saved reference field 4
    var label: Int = 0 // coroutine state label
    var result: Any? = null // resumed result

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit tells createRoute this is a resume, not a fresh call, so it reuses this
        // continuation.
        this.label = this.label or Int.MIN_VALUE
        // The null argument is ignored on resume; saved0 to saved4 carry the state across the
        // suspension.
        return this.owner.createRoute(null, this)
    }
}
