/*
 * Reacts to LiveData changes on the password page. Mode 0 ignores the emitted value and rereads
 * the view model's dialogMessage flag, then either puts the password input into the error state
 * with a resource string or clears that state. Any other mode treats the emitted value as a
 * message and shows it as a long toast.
 */
package onboarding.signup.handlers

import android.widget.Toast
import android.os.Build
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupPasswordFragment

class SignupPasswordValidityObserver(val fragment: SignupPasswordFragment, val mode:Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(mode) {
            0 -> {
                // A null flag counts as invalid, so the error stays visible until a true value
                // arrives.
                val isPasswordValid = fragment.signupPagerViewModel.dialogMessage.value ?:false
                with(fragment) {
                    with(binding) {
                        if (!isPasswordValid) {
                            val errorText = getString(2132083538)
                            editText.run {
                                state = WellsiteEditText.State.ERROR
                                setErrorText(errorText)
                            }
                        } else {
                            editText.run {
                                state = WellsiteEditText.State.NO_ERROR
                                // Setting an empty error text removes any message left over from
                                // an earlier failure.
                                setErrorText("")
                            }
                        }
                    }
                }
            }
            else -> {
                // A null or non-String value throws at this cast.
                val message = t as String
                val context = fragment.requireContext()
                // Below API 28 the message is shown directly, because the main executor call requires it.
                if (Build.VERSION.SDK_INT >= 28) {
                    context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
