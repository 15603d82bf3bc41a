/*
 * Exposes a PermissionState as a no-argument function chosen by kind: kind 1 returns whether the
 * status is Granted as a Boolean, while 0 and any other kind launch the permission request and
 * return its Unit.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
class PermissionStateAction(
    val permissionState: PermissionState,
    val kind: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> permissionState.launchPermissionRequest()
            1 -> (permissionState.status == PermissionStatus.Granted)
            else -> permissionState.launchPermissionRequest()
        }
    }
}
