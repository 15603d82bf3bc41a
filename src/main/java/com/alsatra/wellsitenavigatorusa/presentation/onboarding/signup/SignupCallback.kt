/*
 * Signup screen callbacks chosen by kind. Kinds 0 and 2 handle a failed request, kind 1 handles
 * the response of the existing-email check, and any other kind starts a Google sign-in intent.
 * Kinds 0 to 2 need owner to be a SignupViewModel and the last needs a SignupFragment; a wrong
 * owner fails the cast.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.app.Application
import android.content.Intent
import androidx.navigation.ActionOnlyNavDirections
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import retrofit2.Response

class SignupCallback(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?): Unit =
        when (kind) {
            0 -> {
                (p1 as Exception)
                val viewModel = owner as SignupViewModel
                // Loading is cleared before the error is posted. The exception itself is not read,
                // so the message always comes from the same string resource.
                viewModel.loadingState.setValue(false)
                val errorMessage = viewModel.getApplication<Application>()
                    .applicationContext
                    .getString(2132083857)
                viewModel.errorMessageEvent.setValue(errorMessage)
                Unit
            }
            1 -> {
                val response = (p1 as Response<*>)
                val viewModel = owner as SignupViewModel
                viewModel.loadingState.setValue(false)
                // Only the success status matters; the body is not read before posting the action
                // with that id as the navigation result.
                if (response.isSuccessful) {
                    viewModel.emailCheckResult.setValue(ActionOnlyNavDirections(2131427510))
                } else {
                    val errorMessage = ApiError.parseFromResponse(response)?.message
                    viewModel.errorMessageEvent.setValue(errorMessage)
                }
                Unit
            }
            2 -> {
                (p1 as Exception)
                val viewModel = owner as SignupViewModel
                // Same handling as kind 0: clear loading, then post the fixed string resource as
                // the error.
                viewModel.loadingState.setValue(false)
                val errorMessage = viewModel.getApplication<Application>()
                    .applicationContext
                    .getString(2132083857)
                viewModel.errorMessageEvent.setValue(errorMessage)
                Unit
            }
            else -> {
                val intent = (p1 as Intent)
                val fragment = owner as SignupFragment
                // Passing the fragment's googleSignInRequestCode lets its activity result be
                // matched to this request.
                fragment.startActivityForResult(intent, fragment.googleSignInRequestCode)
                Unit
            }
        }
}
