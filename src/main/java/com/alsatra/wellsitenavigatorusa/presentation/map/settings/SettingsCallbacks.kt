/*
 * Handles settings-screen callbacks, choosing the branch by the caseId fixed at construction. Case
 * 0 maps a row's string resource to a view-model value. Case 1 shares a URL through the system
 * chooser. Any other case navigates the activity's main nav host.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings

import timber.log.Timber
import android.content.Intent
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import com.alsatra.wellsitenavigatorusa.R

// caseId 0: value shown for a settings row, 1: share a URL, otherwise: navigate full screen.
class SettingsCallbacks(val fragment: SettingsFragment, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any = when (caseId) {
        // Throws if p1 is null or not an Int. Unknown resource IDs yield "", so a row with no
        // matching case shows empty text.
        0 -> when (p1 as Int) {
            R.string.settings_userProfile_firstname -> {
                fragment.viewModel.firstName.value ?: ""
            }

            R.string.settings_userProfile_lastname -> {
                fragment.viewModel.lastName.value ?: ""
            }

            R.string.settings_userProfile_email -> {
                fragment.viewModel.email.value ?: ""
            }

            R.string.settings_userProfile_phoneNumber -> {
                fragment.viewModel.phone.value ?: ""
            }

            R.string.settings_support_header -> {
                fragment.viewModel.toastMessage.value ?: ""
            }

            R.string.settings_userProfile_employer -> {
                fragment.viewModel.employer.value ?: ""
            }

            R.string.settings_userProfile_role -> {
                // When roles is null, the row shows "".
                fragment.viewModel.roles.value?.function ?: ""
            }

            else -> {
                ""
            }
        }

        1 -> {
            // Throws if p1 is null or not a String.
            val url = p1 as String
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, url)
            intent.type = "text/plain"
            // A null title makes the chooser use its default heading.
            val shareIntent = Intent.createChooser(intent, null)
            fragment.startActivity(shareIntent)
        }

        else -> {
            // A nullable cast, so null directions fall through to a no-op instead of throwing.
            val direction = p1 as NavDirections?
            if (fragment.isAdded && fragment.activity != null && direction != null) {
                try {
                    val act = fragment.activity
                    // Activity is read again here because it may have gone null since the check
                    // above.
                    if (act != null)
                        act.findNavController(R.id.nav_main_host_fragment).navigate(direction)
                } catch (e: Exception) {
                    // A failed navigation is logged and swallowed, so the click does nothing
                    // rather than crashing.
                    Timber.tag("SettingsFragment.navigateFullScreen").e(e)
                }
            }
            // Unit is the callback's result for both navigation and the no-op path.
            Unit
        }
    }
}
