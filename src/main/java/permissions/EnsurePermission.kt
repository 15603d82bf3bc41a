package permissions

import android.content.pm.PackageManager

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * True when [permission] is already held; otherwise launches the request on [launcher], whose
 * result callback carries on, and returns false.
 */
fun Fragment.ensurePermission(permission: String, launcher: ActivityResultLauncher<String>): Boolean {
    if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
        return true
    }
    launcher.launch(permission)
    return false
}
