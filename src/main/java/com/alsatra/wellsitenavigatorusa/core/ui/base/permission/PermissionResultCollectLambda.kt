/*
 * Turns each Unit sent on permissionResultChannel into a fresh check of the permission status.
 * collect gives one PermissionStatusCollector all the values from the constructor, and it reacts
 * to every element. receiveAsFlow hands each element to only one collector, so running collect
 * twice at once would split the checks between the two.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionResultCollectLambda(
    private val permissionResultChannel: Channel<Unit>,
    private val permissionState: PermissionState,
    private val onPermissionGranted: (PermissionHandlerContext) -> Unit,
    private val permissionHandlerContext: PermissionHandlerContext,
    private val skipRationaleDialog: Boolean,
    private val skipSettingsDialog: Boolean,
    private val onPermissionDenied: (PermissionHandlerContext) -> Unit,
    private val showRationaleDialog: MutableState<Boolean>,
    private val showSettingsDialog: MutableState<Boolean>
) {
    /**
     * Suspends until the channel is closed or the coroutine is cancelled, reusing the same
     * collector for every element.
     */
    suspend fun collect() {
        permissionResultChannel.receiveAsFlow().collect(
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
