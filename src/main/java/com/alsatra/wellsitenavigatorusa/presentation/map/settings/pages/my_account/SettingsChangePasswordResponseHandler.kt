package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.app.Application
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import retrofit2.T_2

/**
 * Handles the password-change call. Kind 0 handles the response and any other kind handles
 * failure. Loading is always cleared first.
 */
class SettingsChangePasswordResponseHandler(val viewModel: SettingsChangePasswordViewModel, val kind: Int) : (Any) -> Unit {
    override fun invoke(result: Any) {
        when (kind) {
            0 -> {
                val response : T_2<Unit?> = result as T_2<Unit?>

                viewModel.run {
                    isLoading.i(false)

                    if (response.a.q) {
                        networkErrorEvent.i(getApplication<Application>().applicationContext.getString(R.string.text_password_changed))
                        messageEvent.i(true)
                    } else {
                        // On a failed response the parsed server message is published, and this
                        // can be null if nothing was parsed.
                        passwordChangedEvent.i(ApiError.parseFromResponse(response)?.message)
                    }
                }
            }
            else -> {
                viewModel.isLoading.i(false)

                // A transport failure always reports the generic connection problem, not any
                // server text.
                viewModel.passwordChangedEvent.i(viewModel.getApplication<Application>().applicationContext.getString(R.string.text_connection_problem))
            }
        }
    }
}
