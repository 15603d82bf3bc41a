/*
 * Turns values from a view model's LiveData into UI actions for a signup page fragment:
 * navigation, starting an activity, or a long toast. The constructor's kind picks the action once,
 * so each LiveData needs its own instance with the matching kind. Each value is cast to the type
 * that kind expects, so a value of another type throws ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common

import android.content.Intent
import android.os.Build
import androidx.lifecycle.Observer
import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment as Navigation
import androidx.navigation.NavDirections

// kind 0: navigation directions, 1: intents to start, else: messages to show
class SignupFragmentObserver(
    private val fragment: BaseSignupPageFragment,
    private val kind: Int
) : Observer<Any> {
    override fun onChanged(it: Any) {
        when (kind) {
            0 -> {
                val action = it as NavDirections
                Navigation.findNavController(fragment).navigate(action)
            }
            1 -> {
                val intent = it as Intent
                // The intent is dropped without notice when the fragment is no longer attached to
                // an activity.
                fragment.activity?.let { a ->
                    a.startActivity(intent)
                }
            }
            else -> {
                val message = it as String
                // requireContext throws if the fragment has no context, so a message arriving
                // after detach crashes rather than being skipped.
                with(fragment.requireContext()) {
                    // mainExecutor needs API 28, so below that the message is shown directly.
                    if (Build.VERSION.SDK_INT >= 28) {
                        mainExecutor.execute { Toast.makeText(this, message, Toast.LENGTH_LONG).show() }
                    } else {
                        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
