/*
 * Reacts to LiveData values for the signup fragments, where the type code decides how each value
 * is cast and used. Case 0 navigates by a NavDirections, 1 shows a string as a long toast, 2 shows
 * or dismisses a loading dialog, 3 marks the email field valid or in error, and any other code
 * broadcasts an Intent. Cases 0 to 3 cast the fragment to SignupFragment and the last to
 * StartTrialSignupFragment, so each type must be paired with the matching fragment and value type
 * or the cast throws.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.widget.Toast
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import helpers.FragmentHelper
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment as Navigation

class SignupObserver(private val fragment: BaseFragment, private val type: Int) :
    Observer<Any> {
    override fun onChanged(data: Any) {
        when (type) {
            0 -> {
                Navigation.findNavController(fragment as SignupFragment)
                    .navigate(data as NavDirections)
            }
            1 -> {
                with((fragment as SignupFragment).requireContext()) {
                    // Posted through mainExecutor on API 28 and above, because it needs that level;
                    // on older devices the message is shown directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) mainExecutor.execute { Toast.makeText(this, data as String, Toast.LENGTH_LONG).show() }
                    else Toast.makeText(this, data as String, Toast.LENGTH_LONG).show()
                }
            }
            // True stores a newly shown loading dialog in the fragment; false dismisses the
            // current dialog, if there is one.
            2 -> {
                (fragment as SignupFragment).dialog =
                    if (data as Boolean) FragmentHelper.showLoadingDialog(fragment) else fragment.dialog?.let { it.dismiss(); fragment.dialog }
            }
            3 -> {
                fragment as SignupFragment
                (fragment.binding?.editText as WellsiteEditText?)?.apply {
                    // A null value falls into the else branch like false, so anything but true
                    // shows the address-taken error.
                    when (data as Boolean?) {
                        true -> {
                            state = WellsiteEditText.State.NO_ERROR
                            setErrorText("")
                        }
                        else -> {
                            state = WellsiteEditText.State.ERROR
                            setErrorText(fragment.getString(R.string.signup_fragment_email_already_exist_message))
                        }
                    }
                }
            }
            else -> {
                // The intent is broadcast only while the fragment has an activity; otherwise it is
                // dropped.
                val intent = data as Intent
                (fragment as StartTrialSignupFragment).activity?.let {
                    it.sendBroadcast(
                        intent
                    )
                }
            }
        }
    }
}
