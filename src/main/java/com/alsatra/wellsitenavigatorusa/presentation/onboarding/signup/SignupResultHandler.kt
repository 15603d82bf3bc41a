/*
 * Gives StartTrialSignupViewModel a two-argument callback that picks its behaviour by kind. Kind 0
 * casts p1 to a Response, signs out of Firebase and shows the parsed server error. Any other kind
 * shows the general error message. No branch reads the list p2.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import com.google.firebase.auth.FirebaseAuth
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import retrofit2.Response

class SignupResultHandler (
        private val viewModel: StartTrialSignupViewModel,
        private val kind: Int
) : Function2<Any?, List<Any?>, Unit> {

    override fun invoke(p1: Any?, p2: List<Any?>) {
        when (kind) {
            0 -> {
                val c = viewModel
                val response = p1 as Response<*>
                FirebaseAuth.getInstance().signOut()
                val apiError = ApiError.parseFromResponse(response)
                // If the body does not parse into an ApiError, the error message becomes null.
                c.errorMessage.value = apiError?.message
                c.loading.value = false
                return
            }

            else -> {
                val c = viewModel
                c.loading.value = false
                c.errorMessage.value = WellsiteApplication.instance.applicationContext.getString(R.string.general_error_message)
                return
            }
        }
    }
}
