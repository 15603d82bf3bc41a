@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.alsatra.wellsitenavigatorusa.core.repository.routes

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation wrapper for `RoutesRepositoryImpl.cacheRouteWithId`.
 *
 * All real work is delegated back to the repository method.
 */
internal class CacheRouteWithIdContinuation(
    private val owner: RoutesRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    /**
     * These fields hold locals that survive a suspension point.
     */
    var savedInt: Int = 0 // saved numeric field
    var saved0: Any? = null // saved reference field 0
    var saved1: Any? = null // saved reference field 1
    var saved2: Any? = null // saved reference field 2
    var saved3: Any? = null // saved reference field 3
    var savedFlag: Boolean = false // saved boolean field
    var label: Int = 0 // coroutine state label
    var result: Any? = null // resumed result

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resume, so the repository method reuses this
        // object instead of allocating a new continuation.
        this.label = this.label or Int.MIN_VALUE
        // The null and false arguments are placeholders; on resume the method reads its real state
        // back from the saved fields.
        return this.owner.cacheRouteWithId(null, false, this)
    }
}
