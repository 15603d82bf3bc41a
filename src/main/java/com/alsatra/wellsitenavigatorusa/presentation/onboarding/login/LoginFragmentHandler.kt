package com.alsatra.wellsitenavigatorusa.presentation.onboarding.login

import android.content.Intent
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment as Navigation

/** Callbacks used by LoginFragmentV2, selected by branch. */
class LoginFragmentHandler(
    val fragment: LoginFragmentV2,
    val branch: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (branch) {
            // A null argument is ignored here; any non-null value must be NavDirections or the
            // cast throws.
            0 -> (p1 as NavDirections?)?.let { directions -> Navigation.findNavController(fragment).navigate(directions) }
            1 -> (p1 as Intent?)?.let { fragment.activityLauncher.launch(it) }
            2 -> {
                val intent = p1 as Intent?
                val activity = fragment.activity
                // With no attached activity the broadcast is dropped; otherwise a null intent
                // throws at the non-null assertion.
                if (activity != null) {
                    activity.sendBroadcast(intent!!)
                }
            }
            // Branches 3 and above expect a String; any other type throws ClassCastException.
            3 -> fragment.viewModel.onEvent(EmailChanged(p1 as String))
            else -> fragment.viewModel.onEvent(PasswordChanged(p1 as String))
        }
    }
}
