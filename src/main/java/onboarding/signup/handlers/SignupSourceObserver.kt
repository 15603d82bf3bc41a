/*
 * Reacts to LiveData changes on the phone page. Mode 0 writes the chosen source's text onto the
 * second button and shows the free-text input only for OTHER. Any other mode shows the emitted
 * value as a long toast.
 */
package onboarding.signup.handlers

import android.widget.Toast
import android.os.Build
import android.view.View
import androidx.lifecycle.Observer
import com.alsatra.wellsitenavigatorusa.common.SourceSignUp
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupPhoneFragment

class SignupSourceObserver(val fragment: SignupPhoneFragment, val mode:Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(mode) {
            0 -> {
                // The cast smart-casts t for the lines below it; a null source gives the button a
                // null text.
                t as SourceSignUp?
                val sourceText = t?.text
                with(fragment) {
                    with(binding) {
                        secondButton.text = sourceText
                        // This branch requires a non-null source, because !! throws
                        // NullPointerException on null.
                        if (t!! == SourceSignUp.OTHER) {
                            editText.visibility = View.VISIBLE
                        } else {
                            // INVISIBLE keeps the hidden input's layout space, so toggling it does
                            // not shift the rest of the page.
                            editText.visibility = View.INVISIBLE
                        }
                    }
                }
            }
            else -> {
                // A null or non-String value throws at this cast.
                val message = t as String
                val context = fragment.requireContext()
                if (Build.VERSION.SDK_INT >= 28) {
                    context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }

            }
        }



    }

}
