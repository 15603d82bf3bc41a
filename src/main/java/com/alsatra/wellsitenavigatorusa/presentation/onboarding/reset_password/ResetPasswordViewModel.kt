/*
 * Holds the reset-password state for the fragment and sends the request. resetPasswordApiCall
 * wraps the email in a ResetPasswordBody, sets loading to true and runs the service call in
 * viewModelScope through runApiCall. Both outcome handlers set loading back to false before
 * publishing resetSuccess or an errorMessage.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.runApiCall
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.data.entities.auth.ResetPasswordBody

class ResetPasswordViewModel(app: Application) : AndroidViewModel(app) {
    private val application = app
    private val repository: AuthRepository = AuthRepository
    val resetSuccess = SingleLiveEvent<Boolean>()
    val errorMessage = SingleLiveEvent<String?>()
    /**
     * The fragment's text watcher writes this and the click listener reads it; nothing in this
     * class sets it.
     */
    val emailValid = MutableLiveData<Boolean>()
    val loading = MutableLiveData<Boolean>()

    fun resetPasswordApiCall(email: String) {
        val resetPasswordBody = ResetPasswordBody(email)
        loading.setValue(true)
        viewModelScope.runApiCall(
            { ApiServiceHolder.service.resetPassword("Cache-Control", resetPasswordBody) },
            { response ->
                loading.setValue(false)
                if (response.isSuccessful) {
                    resetSuccess.setValue(true)
                } else {
                    // The parsed message is published as is, even when null, and the fragment's
                    // observer then shows nothing.
                    val error = ApiError.parseFromResponse(response)
                    errorMessage.setValue(error?.message)
                }
            },
            {
                loading.setValue(false)
                // This handler shows a fixed resource string instead of a message from the server.
                errorMessage.setValue(application.applicationContext.getString(R.string.error_something_went_wrong))
            }
        )
    }
}
