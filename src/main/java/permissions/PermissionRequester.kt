/*
 * Presents one runtime permission as observable state for the accompanist permissions API. The
 * grant status is computed from the context and activity, kept in a Compose mutable state, and
 * read back through status. A launcher must be assigned before launchPermissionRequest is called,
 * and the result path in SwitchFunction opcode 0 refreshes statusState by calling
 * checkPermissionStatus again.
 */
package permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState as PermissionStatusProvider
import com.google.accompanist.permissions.PermissionStatus

@OptIn(ExperimentalPermissionsApi::class)
class PermissionRequester(
    override val permission: String,
    val context: Context,
    val activity: Activity
) : PermissionStatusProvider {

    /**
     * Computed once at construction, so it only changes when a fresh checkPermissionStatus result
     * is written into it.
     */
    val statusState = mutableStateOf(checkPermissionStatus())

    fun checkPermissionStatus(): PermissionStatus {
        return when {
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED -> PermissionStatus.Granted
            else -> {
                // The rationale flag is taken from the activity, so a denied status still tells
                // the UI whether to explain before asking again.
                PermissionStatus.Denied(
                    shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
                )
            }
        }
    }

    override val status: PermissionStatus
        get() = statusState.value

    var launcher: ActivityResultLauncher<String>? = null

    override fun launchPermissionRequest() {
        // launch returns Unit, so the error is raised only when no launcher has been assigned yet.
        launcher?.launch(permission) ?: error("ActivityResultLauncher cannot be null")
    }
}
