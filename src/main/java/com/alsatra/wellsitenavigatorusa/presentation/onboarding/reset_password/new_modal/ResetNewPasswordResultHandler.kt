/*
 * Serves as the success and failure callbacks of the reset request. Type 0 receives the Retrofit
 * Response and any other type an Exception. Both branches first clear loading, then publish the
 * outcome to the view model's LiveData for the fragment's observers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password.new_modal

import android.util.Log
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import retrofit2.Response

class ResetNewPasswordResultHandler(private val viewModel: ResetNewPasswordViewModel, private val type: Int)
    : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (type) {
            0 -> {
                val response = obj as Response<*>
                viewModel.loading.value = false
                val rawResponse = response.raw()
                // Judged on the raw OkHttp response, so only a 2xx status counts as success.
                if (rawResponse.isSuccessful) {
                    viewModel.successMessage.value = viewModel.app.applicationContext.getString(R.string.onboarding_reset_success)
                    viewModel.resetSucceeded.value = true
                } else {
                    // A 400 shows the auth_bad string. Any other failing status, such as 500,
                    // tries to parse an ApiError from the body.
                    if (rawResponse.code == 400) {
                        viewModel.errorMessage.value = viewModel.app.applicationContext.getString(R.string.auth_bad)
                    } else {
                        val error = ApiError.parseFromResponse(response)
                        // If the body cannot be parsed, the generic error string is shown.
                        viewModel.errorMessage.value = error?.message
                            ?: viewModel.app.applicationContext.getString(R.string.error)
                    }
                }
            }
            else -> {
                val e = obj as Exception
                viewModel.loading.value = false
                val message = e.message
                // Only the exception message is logged, and the user sees the generic error
                // string.
                Log.i("ResetNewPasswordViewModel", "message: $message")
                viewModel.errorMessage.value = viewModel.app.applicationContext.getString(R.string.error)
            }
        }
    }
}
