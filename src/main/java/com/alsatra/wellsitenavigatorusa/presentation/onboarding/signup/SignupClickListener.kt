/*
 * Handles taps on the signup screen, choosing by the type code given at construction: 0 posts the
 * login navigation to the fragment's view model and logs the log-in event, and any other code
 * starts Google sign-in with a case-3 SignupCallback and logs the Google event.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import analytics.AnalyticsHelper as NavigationHintHelper
import android.view.View
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.common.utils.launchGoogleSignIn

class SignupClickListener(private val fragment: SignupFragment, private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                with(fragment.viewModel) {
                    emailValidityEvent.value = ActionSignupFragmentToLoginFragment()
                    NavigationHintHelper.logEvent(EventType.SIGN_UP_LOG_IN_PRESSED) {}
                }
            }
            else ->
                launchGoogleSignIn(SignupCallback(fragment, 3)).also {
                    NavigationHintHelper.logEvent(EventType.SIGN_UP_GOOGLE) {}
                }
        }
    }
}
