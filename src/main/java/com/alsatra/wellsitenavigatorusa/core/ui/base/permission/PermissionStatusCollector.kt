/*
 * Re-reads permissionState.status for each value received and ignores the value itself. A Granted
 * status calls onPermissionGranted and clears both dialog flags. Otherwise a denial that asks for
 * a rationale raises the rationale flag unless skipRationaleDialog is set; failing that, the
 * settings flag is raised unless skipSettingsDialog is set; onPermissionDenied runs only when
 * neither flag is raised.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import androidx.compose.runtime.MutableState
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalPermissionsApi::class)
class PermissionStatusCollector(
    val permissionState: PermissionState,
    val onPermissionGranted: (PermissionHandlerContext) -> Unit,
    val permissionHandlerContext: PermissionHandlerContext,
    val skipRationaleDialog: Boolean,
    val skipSettingsDialog: Boolean,
    val onPermissionDenied: (PermissionHandlerContext) -> Unit,
    val showRationaleDialogState: MutableState<Boolean>,
    val showSettingsDialogState: MutableState<Boolean>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when {
            permissionState.status == PermissionStatus.Granted -> {
                onPermissionGranted(permissionHandlerContext)
                // Both flags are cleared so that neither one stays set from an earlier denial.
                showRationaleDialogState.value = false
                showSettingsDialogState.value = false
            }

            else -> {
                val shouldShowRationale = when (val status = permissionState.status) {
                    PermissionStatus.Granted -> false
                    is PermissionStatus.Denied -> status.shouldShowRationale
                    else -> throw NoWhenBranchMatchedException()
                }
                when {
                    // With shouldShowRationale true, skipRationaleDialog true and
                    // skipSettingsDialog false, this falls through to the settings flag.
                    shouldShowRationale && !skipRationaleDialog -> {
                        showRationaleDialogState.value = true
                    }

                    !skipSettingsDialog -> {
                        showSettingsDialogState.value = true
                    }

                    else -> {
                        onPermissionDenied(permissionHandlerContext)
                    }
                }
            }
        }
    }
}
