/*
 * Handles the response of an email availability check for two signup view models, picked by kind:
 * 0 expects a SignupViewModel and any other value a StartTrialSignupViewModel. Both branches first
 * clear the loading flag. A successful response whose email is free continues the flow, while an
 * email already in use posts a fixed string resource as the error. An unsuccessful response posts
 * the message parsed by ApiError. When isNewUser is true, payload must be a SignUpUser for kind 0
 * and a social.SocialAuthData otherwise, or the cast fails.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.extensions.launchWithResult
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.CheckEmailResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.EmailBody
import retrofit2.Response

class EmailCheckResponseHandler(
    @JvmField val model: AndroidViewModel,
    @JvmField val isNewUser : Boolean,
    @JvmField val email : String,
    @JvmField val payload : Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit =
        when (kind) {
            0 -> {
                val result = (p1 as Response<CheckEmailResponse>)
                val viewModel = model as SignupViewModel
                viewModel.loadingState.setValue(false)
                if (result.isSuccessful) {
                    // A successful response must carry a body; a null body throws here.
                    val data = result.body()!!.data
                    if (!data.isInUse) {
                        // A new user's names and social ids from the payload travel with the email
                        // to the phone step through emailCheckResult.
                        if (this.isNewUser) {
                            val details = this.payload as SignUpUser
                            viewModel.emailCheckResult.setValue(
                                ActionSignupFragmentToSignupPhoneFragment(
                                    this.email,
                                    details.firstName,
                                    details.lastName,
                                    details.googleId,
                                    details.socialToken,
                                ),
                            )
                        } else {
                            // A second request checks the existing email. SignupCallback kind 1
                            // handles its response and kind 2 its failure, and both clear loading
                            // again.
                            viewModel.viewModelScope.launchWithResult({ viewModel.checkExistingEmail(EmailBody(this.email)) }, SignupCallback(viewModel, 1), SignupCallback(viewModel, 2))
                        }
                    } else {
                        viewModel.errorMessageEvent.setValue(
                            viewModel.getApplication<Application>().applicationContext.getString(2132083853),
                        )
                    }
                } else {
                    // If the error body yields no ApiError, the message is null and that null is
                    // posted.
                    val errorMessage = ApiError.parseFromResponse(result)?.message
                    viewModel.errorMessageEvent.setValue(errorMessage)
                }
                Unit
            }
            else -> {
                val result = (p1 as Response<CheckEmailResponse>)
                val viewModel = model as StartTrialSignupViewModel
                viewModel.loading.setValue(false)
                if (result.isSuccessful) {
                    val data = result.body()!!.data
                    if (!data.isInUse) {
                        if (this.isNewUser) {
                            // The email and social ids are stored on the view model before signUp
                            // is called.
                            viewModel._email = this.email
                            val details = this.payload as social.SocialAuthData
                            viewModel.googleId = details.googleId
                            viewModel.socialToken = details.socialToken
                            viewModel.signUp()
                        } else {
                            // An existing user skips storing the payload and goes straight to
                            // signUp.
                            viewModel.signUp()
                        }
                    } else {
                        viewModel.errorMessage.setValue(
                            viewModel.app.applicationContext.getString(2132083853),
                        )
                    }
                } else {
                    val errorMessage = ApiError.parseFromResponse(result)?.message
                    viewModel.errorMessage.setValue(errorMessage)
                }
                Unit
            }
        }

}
