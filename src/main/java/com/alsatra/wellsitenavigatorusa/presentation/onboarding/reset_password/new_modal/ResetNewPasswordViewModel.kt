/*
 * Holds the reset form's state. The text watchers write the two entered strings. The fragment's
 * observers read the validity flags as MutableLiveData and the outcome messages and success flag
 * as SingleLiveEvent.
 */
package com.alsatra.wellsitenavigatorusa.presentation.onboarding.reset_password.new_modal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository

class ResetNewPasswordViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Written on every edit of the matching field and read by the click listener when building the
     * request body.
     */
    internal var password: String? = null
    internal var confirmPassword: String? = null
    internal val repository = AuthRepository
    val passwordValid = MutableLiveData<Boolean>()
    val passwordsMatch = MutableLiveData<Boolean>()
    val resetSucceeded = SingleLiveEvent<Boolean>()

    val loading = MutableLiveData<Boolean>()
    val successMessage = SingleLiveEvent<String>()
    val errorMessage = SingleLiveEvent<String>()
}
