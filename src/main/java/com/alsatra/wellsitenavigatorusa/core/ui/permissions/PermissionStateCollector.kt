/*
 * Collects a shared permission-result flow and discards each value; because a shared flow never
 * completes, this suspends until its coroutine is cancelled.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.permissions

import kotlinx.coroutines.flow.MutableSharedFlow
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
internal suspend fun collectPermissionResults(
    permissionResultFlow: MutableSharedFlow<Boolean>,
    permissionState: PermissionState,
) {
    permissionResultFlow.collect { }
}
