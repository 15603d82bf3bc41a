package com.alsatra.wellsitenavigatorusa.domain.usecase.subscription

import app.util.holder.AppResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one Failure result and never a success, then returns normally.
 */
internal suspend fun FlowCollector<AppResult<*>>.fetchBusinessSubscription() {
    try {
        // No repository is bound here, so the fetch always fails before any request is made
        throw NullPointerException()

    } catch (e: Exception) {
        // A bare NullPointerException has no message, so the emitted failure text always ends in
        // "null".
        this.emit(AppResult.Failure("Fetch Business Subscription failed: ${e.localizedMessage}"))
    }
}
