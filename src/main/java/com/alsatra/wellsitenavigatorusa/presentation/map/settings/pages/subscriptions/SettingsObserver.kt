package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import android.widget.Toast
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.NavController as NavigationController
import appcontext.AppContextProvider

// Observer used by SettingsManageLayersFragment; kind selects the handled value:
// 0 - message shown through the main executor, 1 - intent broadcast through the activity, 2 - navigation directions.
class SettingsObserver(
    private val fragment: SettingsManageLayersFragment,
    private val kind: Int,
) : Observer<Any?> {

    /**
     * t must match the kind: String for 0, Intent for 1, NavDirections for any other kind.
     */
    override fun onChanged(t: Any?) {
        when (this.kind) {
            0 -> {
                val message = t as String
                val context = this.fragment.requireContext()
                // Context.getMainExecutor exists only from API 28, so on older devices the message
                // is shown directly.
                if (Build.VERSION.SDK_INT >= 28) {
                    context.mainExecutor.execute { Toast.makeText(context, message, 1).show() }
                } else {
                    Toast.makeText(context, message, 1).show()
                }
            }
            1 -> {
                val activityResult = t as Intent?
                val activity = this.fragment.activity
                // A detached fragment has no activity, so the intent is skipped. The intent itself
                // must be non-null. It is a broadcast inside the app (the download-finished one).
                if (activity != null) {
                    activity.sendBroadcast(activityResult!!.setPackage(activity.packageName))
                }
            }
            else -> {
                // Unlike kind 1, this branch needs an attached fragment, because requireActivity
                // throws otherwise.
                val navDirections = t as NavDirections?
                val activity = this.fragment.requireActivity()
                val navigationController: NavigationController = AppContextProvider.findNavController(activity)
                navigationController.navigate(navDirections!!)
            }
        }
    }
}
