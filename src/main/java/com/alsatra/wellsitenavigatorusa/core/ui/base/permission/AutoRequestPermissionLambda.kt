package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import androidx.compose.runtime.g0_2

internal class AutoRequestPermissionLambda(
    private val autoRequest: Boolean,
    private val permissionState: M2.d_2,
    private val hasHandledPermission: g0_2<Boolean>
) {
    /**
     * Runs at most once: the flag is set before the request, so a repeat call does not launch a
     * second request.
     */
    fun run() {
        if (!hasHandledPermission.value && autoRequest) {
            hasHandledPermission.value = true
            permissionState.a()
        }
    }
}
