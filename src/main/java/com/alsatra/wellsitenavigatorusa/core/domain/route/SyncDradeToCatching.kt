package com.alsatra.wellsitenavigatorusa.core.domain.route

import app.util.holder.AppResult
import app.dradeto.serialization.DradeTo

internal class SyncDradeToCatching(
    private val dradeTo: DradeTo,
) {
    // The owning use case is never passed in, so this always fails.
    suspend operator fun invoke(): AppResult<*> {
        // Every call throws NullPointerException, so callers must catch it.
        throw NullPointerException()
    }
}
