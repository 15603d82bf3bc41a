/*
 * Handles two clicks on the phone page. Mode 0 asks the view model to open the source picker. Any
 * other mode checks both the phone number and the signup source, then either moves the pager to
 * this page or shows a long toast whose resource depends on which check failed.
 */
package onboarding.signup.handlers

import android.widget.Toast
import android.os.Build
import android.view.View
import com.alsatra.wellsitenavigatorusa.common.SourceSignUp
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.SignupPhoneFragment

class SignupPhoneClickListener(val fragment: SignupPhoneFragment,val mode:Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(mode) {
            0 -> {
                with(fragment) {
                    signupPagerViewModel.onSourcePickerClick()
                }
            }
            else -> {
                // A phone flag that was never set counts as invalid.
                val isPhoneValid = fragment.signupPagerViewModel.phoneValid.value ?:false
                val isSourceValid =  with(fragment) {
                    val sourceText = signupPagerViewModel.selectedSource.value?.text
                    val otherSource = signupPagerViewModel.otherSource
                    // When OTHER is chosen, the free-text source must be non-blank; otherwise the
                    // chosen source's own text must be non-blank, so having no selection at all
                    // fails.
                    if (sourceText == SourceSignUp.OTHER.text) {
                        !otherSource?.trim().isNullOrEmpty()
                    } else {
                        !sourceText?.trim().isNullOrEmpty()
                    }
                }

                with(fragment) {
                    if (isPhoneValid && isSourceValid) {
                        signupPagerViewModel.navigateToPage(page)
                    } else {
                        // The message depends on which of the two inputs is invalid
                        val message = if (isSourceValid) {
                            // A valid source with an invalid phone uses the first resource, a
                            // valid phone with an invalid source uses the second, and both invalid
                            // uses the third.
                            getString(2132083049)
                        } else if (isPhoneValid) {
                            getString(2132083050)
                        } else {
                            getString(2132083489)
                        }
                        val context = requireContext()
                        if (Build.VERSION.SDK_INT >= 28) {
                            context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

}
