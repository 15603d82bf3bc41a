package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import androidx.compose.runtime.g0_2
import kotlinx.coroutines.flow.FlowCollector

class PermissionStatusCollector(
    val permissionState: M2.d_2,
    val onPermissionGranted: (PermissionHandlerContext) -> Unit,
    val permissionHandlerContext: PermissionHandlerContext,
    val skipRationaleDialog: Boolean,
    val skipSettingsDialog: Boolean,
    val onPermissionDenied: (PermissionHandlerContext) -> Unit,
    val showRationaleDialogState: g0_2<Boolean>,
    val showSettingsDialogState: g0_2<Boolean>
) : FlowCollector<Any?> {

    /**
     * Ignores value and reads the status again, because only the current status matters.
     */
    override suspend fun emit(value: Any?) {
        when {
            permissionState.status == M2.f.a -> {
                onPermissionGranted(permissionHandlerContext)
                // On grant, both dialogs are hidden so a stale prompt does not remain after
                // permission is given.
                showRationaleDialogState.value = false
                showSettingsDialogState.value = false
            }

            else -> {
                // The granted case cannot occur here; it is listed only to make the when cover
                // every status.
                val shouldShowRationale = when (val status = permissionState.status) {
                    M2.f.a -> false
                    is M2.e_2 -> status.a
                    else -> throw NoWhenBranchMatchedException()
                }
                when {
                    // Order matters: the rationale dialog comes first, then the settings dialog,
                    // and only when both are skipped is the denied callback called.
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
