/*
 * Click handling for the trial signup screen, chosen by kind. Kind 0 launches Google sign-in and
 * logs a sign-up event, kind 1 navigates to login and logs that press, and any other kind
 * navigates to the trial signup action. Navigation is posted to the view model's navigationEvent
 * rather than done here. The Google intent comes back through StartTrialSignupCallback kind 2,
 * which starts it for a result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import analytics.AnalyticsHelper as NavigationHintHelper
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.common.utils.launchGoogleSignIn

class SignupClickListener2(
    @JvmField val fragment: StartTrialSignupFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 ->  {
                val b = fragment
                // The launcher is given a callback that receives the intent; the fragment starts
                // it itself.
                launchGoogleSignIn(StartTrialSignupCallback(
                        b,
                        2
                    )
                )
                run {
                    val type: EventType = EventType.SIGN_UP_GOOGLE
                    // The empty builder block adds no parameters, as in kind 1.
                    NavigationHintHelper.logEvent(type) {}
                }
                Unit
            }
            1 ->  {
                val b = fragment.viewModel
                b.navigationEvent.setValue(StartTrialSignupToLoginAction())
                run {
                    val type: EventType = EventType.SIGN_UP_LOG_IN_PRESSED
                    // No parameters are added to the event.
                    NavigationHintHelper.logEvent(type) {}
                }
                Unit
            }
            else ->  {
                // Unlike kinds 0 and 1, this path logs no analytics event.
                fragment.viewModel.navigationEvent.setValue(ActionOnlyNavDirections(R.id.action_signupFragment_to_trialSignupFragment))
                Unit
            }
        }
    }
}
