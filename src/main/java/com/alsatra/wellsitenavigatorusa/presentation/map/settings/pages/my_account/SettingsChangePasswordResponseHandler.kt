/*
 * Applies the outcome of a password-change request to SettingsChangePasswordViewModel. Kind 0
 * receives a Retrofit Response, and any other kind reports a connection problem.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.app.Application
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import retrofit2.Response

class SettingsChangePasswordResponseHandler(val viewModel: SettingsChangePasswordViewModel, val kind: Int) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                val response : Response<*> = result as Response<*>

                viewModel.run {
                    isLoading.value = false

                    if (response.isSuccessful) {
                        // A successful response emits the password-changed text, then fires
                        // passwordChangedEvent with null as its payload.
                        messageEvent.value = getApplication<Application>().applicationContext.getString(R.string.text_password_changed)
                        passwordChangedEvent.value = null
                    } else {
                        // A null result from parseFromResponse, or a null message, leaves
                        // messageEvent set to null.
                        messageEvent.value = ApiError.parseFromResponse(response)?.message
                    }
                }
            }
            else -> {
                viewModel.isLoading.value = false

                viewModel.messageEvent.value = viewModel.getApplication<Application>().applicationContext.getString(R.string.text_connection_problem)
            }
        }
    }
}
