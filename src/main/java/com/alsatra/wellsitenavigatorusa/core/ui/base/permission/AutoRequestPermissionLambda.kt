/*
 * Launches the permission request at most once for a given hasHandledPermission state, and only
 * when autoRequest is true; run sets the shared flag before launching, so later calls see it and
 * do nothing.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

@OptIn(ExperimentalPermissionsApi::class)
internal class AutoRequestPermissionLambda(
    private val autoRequest: Boolean,
    private val permissionState: PermissionState,
    private val hasHandledPermission: MutableState<Boolean>
) {
    fun run() {
        if (!hasHandledPermission.value && autoRequest) {
            hasHandledPermission.value = true
            permissionState.launchPermissionRequest()
        }
    }
}
