/*
 * Provides a single helper that forwards a permission result to a shared flow, suspending while
 * the emission waits.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.permissions

import kotlinx.coroutines.flow.MutableSharedFlow

internal suspend fun emitPermissionResult(
    permissionResultFlow: MutableSharedFlow<Boolean>,
    granted: Boolean,
) {
    permissionResultFlow.emit(granted)
}
