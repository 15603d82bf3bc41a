package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import androidx.compose.runtime.g0_2
import kotlinx.coroutines.channels.h_2
import kotlinx.coroutines.flow.k_2

/**
 * Bundles the state needed to collect permission results so that every signal on the channel is
 * handled by a PermissionStatusCollector.
 */
internal class PermissionResultCollectLambda(
    private val permissionResultChannel: h_2<Unit>,
    private val permissionState: M2.d_2,
    private val onPermissionGranted: (PermissionHandlerContext) -> Unit,
    private val permissionHandlerContext: PermissionHandlerContext,
    private val skipRationaleDialog: Boolean,
    private val skipSettingsDialog: Boolean,
    private val onPermissionDenied: (PermissionHandlerContext) -> Unit,
    private val showRationaleDialog: g0_2<Boolean>,
    private val showSettingsDialog: g0_2<Boolean>
) {
    /**
     * Suspends for as long as the channel stays open; each Unit sent triggers one re-evaluation of
     * the current permission status.
     */
    suspend fun collect() {
        k_2.m(permissionResultChannel).collect(
            PermissionStatusCollector(
                permissionState,
                onPermissionGranted,
                permissionHandlerContext,
                skipRationaleDialog,
                skipSettingsDialog,
                onPermissionDenied,
                showRationaleDialog,
                showSettingsDialog
            )
        )
    }
}
