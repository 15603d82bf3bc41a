package com.alsatra.wellsitenavigatorusa.core.domain.navigation_session

import kotlinx.coroutines.flow.FlowCollector
import app.navigation.session.NavigationSession

/**
 * Passes a session on to [upstream] only when its route's instructions JSON is neither blank nor an empty object.
 */
internal class NonBlankSessionCollector(
    private val upstream: FlowCollector<NavigationSession>
) : FlowCollector<NavigationSession> {

    override suspend fun emit(value: NavigationSession) {
        // Only the exact text "{}" counts as empty, so "{ }" is still passed on; dropped sessions
        // vanish silently, with no error.
        if (value.route.instruction.isNotBlank() && value.route.instruction != "{}") {
            upstream.emit(value)
        }
    }
}
