/*
 * Holds the password form's text, the two validity flags and the events the fragment observes, and
 * starts the change-password request. Form text, validity flags and loading state are
 * MutableLiveData, so an observer that subscribes again receives the latest value, while the
 * outcomes are SingleLiveEvent instances. The public changePasswordAPICall raises isLoading and
 * builds the request from the stored access token. It then passes a deferred operation to the
 * launch extension, along with two SettingsChangePasswordResponseHandler instances tagged 0 for
 * success and 1 for failure.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.extensions.launch
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.ChangePasswordBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.ChangePasswordResponse
import retrofit2.Response

class SettingsChangePasswordViewModel(
    app: Application
) : AndroidViewModel(app) {
    val app = app
    val repository = AuthRepository
    val newPassword: MutableLiveData<String?> = MutableLiveData()
    val oldPassword: MutableLiveData<String?> = MutableLiveData()
    val confirmPassword: MutableLiveData<String?> = MutableLiveData()

    val oldPasswordValid = MutableLiveData<Boolean>()
    val newPasswordValid = MutableLiveData<Boolean>()

    val passwordChangedEvent = SingleLiveEvent<Void?>()
    val networkErrorEvent = SingleLiveEvent<Void?>()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()
    val messageEvent: SingleLiveEvent<String> = SingleLiveEvent()

    /** Sends the three fields for the stored user; the handler reports the result. */
    fun changePasswordAPICall(actualPassword: String, password: String, passwordConfirmation: String) {
        isLoading.value = true
        // Precondition: an access token must be stored, otherwise the !! below throws
        // NullPointerException after isLoading has already been set to true.
        viewModelScope.launch(
            operation = changePasswordAPICall(
                PreferenceHelper.getValue<String>(PreferenceHelper.Key.ACCESS_TOKEN)!!,
                ChangePasswordBody(actualPassword, password, passwordConfirmation)),
            success = SettingsChangePasswordResponseHandler(this, 0),
            failure = SettingsChangePasswordResponseHandler(this, 1))
    }

    /**
     * Returns the request as a suspend lambda, so no request is sent until the caller invokes it,
     * and the repository then runs it with the captured token and body.
     */
    fun changePasswordAPICall(
        accessToken: String,
        changePasswordBody: ChangePasswordBody
    ): suspend () -> Response<ChangePasswordResponse> = {
        repository.changePassword(accessToken, changePasswordBody)
    }
}
