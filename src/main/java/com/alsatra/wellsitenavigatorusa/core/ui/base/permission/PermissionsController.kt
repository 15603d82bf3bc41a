package com.alsatra.wellsitenavigatorusa.core.ui.base.permission

import android.content.pm.PackageManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat

/**
 * Asks for the permission when [request] is called.
 */
class PermissionsController(val request: () -> Unit)

/**
 * A [rememberPermissionHandler] whose [onPermissionResult] gets true once [permission] is granted,
 * at once when it already was; a denial goes through the handler's rationale and settings dialogs.
 */
@Composable
fun rememberPermissionsController(
    permission: String,
    isForegroundService: Boolean,
    permissionTitle: String,
    rationaleMessage: String,
    onPermissionResult: (Boolean) -> Unit,
): PermissionsController {
    val context = LocalContext.current
    val handler = rememberPermissionHandler(permission, isForegroundService, permissionTitle, rationaleMessage) {
        onPermissionResult(true)
    }
    return remember(handler) {
        PermissionsController {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                onPermissionResult(true)
            } else {
                handler.requestPermission()
            }
        }
    }
}
