/*
 * Turns an integer id into a transformation of an SSOState, so one instance can be passed wherever
 * a single-argument function is expected. Most branches return a copy with the loading flag and
 * error text changed.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui

import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

/**
 * State updates used by the SSO screen; [id] selects which update is applied.
 */
class SSOStateUpdate(@JvmField val id: Int) : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        when (id) {
            0 -> {
                // Every branch except id 2 casts its argument, so any value that is not an
                // SSOState throws ClassCastException.
                val state = obj as SSOState
                return state.copy(isLoading = true)
            }
            1 -> {
                val state = obj as SSOState
                return state.copy(isLoading = false)
            }
            // Id 2 ignores its argument and returns Unit instead of a state.
            2 -> {
                return Unit
            }
            3 -> {
                val state = obj as SSOState
                return state.copy(isLoading = false, error = null)
            }
            4 -> {
                val state = obj as SSOState
                return state.copy(isLoading = false, error = TextResource.fromResource(2132082867))
            }
            else -> {
                // Any id other than 0 to 4, including negative ones, lands here: the error is set
                // but isLoading keeps its previous value.
                val state = obj as SSOState
                return state.copy(error = TextResource.fromResource(2132083036))
            }
        }
    }
}
