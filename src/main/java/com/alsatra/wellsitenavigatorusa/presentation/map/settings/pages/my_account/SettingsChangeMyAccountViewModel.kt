/*
 * Holds the texts, the local validation and the submission for the one account field chosen by
 * changeType. The init block fixes the title, hint and error message once. submit turns the input
 * into a SettingsBody for that field and sends it with the stored access token. Email changes are
 * first checked through authRepository and report through resultLiveData, while other kinds report
 * through successLiveData. Any failure posts its message to errorLiveData.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launchApiCall
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.CheckEmailBody
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsChangeType
import java.util.regex.Pattern

class SettingsChangeMyAccountViewModel(internal val application: WellsiteApplication, private val changeType: SettingsChangeType) : ViewModel() {
    private val authRepository = AuthRepository
    private val settingsRepository = ApiAccountRepositoryImpl()
    val resultLiveData = SingleLiveEvent<Any?>()
    val errorLiveData = SingleLiveEvent<String>()
    val successLiveData = SingleLiveEvent<Any?>()
    /**
     * A plain MutableLiveData keeps its last value and delivers it again to a new observer, unlike
     * the one-shot events above.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
    val title: String
    val hint: String
    val errorMessage: String
    /**
     * The access token for the settings update is read from this preferences file.
     */
    private val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * Each branch must assign every val, so adding a new SettingsChangeType means adding branches
     * here, in validate and in buildSettingsBody.
     */
    init {
        when (changeType) {
            SettingsChangeType.FIRST_NAME -> {
                title = application.getString(R.string.settings_change_first_name)
                hint = application.getString(R.string.settings_change_first_name_hint)
                // The placeholder in the shared invalid-input message is filled with the field's
                // label.
                errorMessage = application.applicationContext.getString(
                    R.string.invalid_input_please_check_the_value_and_try_again, "first name"
                )
            }
            SettingsChangeType.LAST_NAME -> {
                title = application.getString(R.string.settings_change_last_name)
                hint = application.getString(R.string.settings_change_first_name_hint)
                errorMessage = application.applicationContext.getString(
                    R.string.invalid_input_please_check_the_value_and_try_again, "last name"
                )
            }
            SettingsChangeType.PHONE_NUMBER -> {
                title = application.getString(R.string.settings_change_phone_number)
                hint = application.getString(R.string.settings_change_phone_number_hint)
                errorMessage = application.applicationContext.getString(
                    R.string.invalid_input_please_check_the_value_and_try_again, "phone number"
                )
            }
            SettingsChangeType.EMAIL -> {
                title = application.getString(R.string.settings_change_email)
                hint = application.getString(R.string.settings_change_email_hint)
                errorMessage = application.applicationContext.getString(
                    R.string.invalid_input_please_check_the_value_and_try_again, "email"
                )
            }
            SettingsChangeType.EMPLOYER -> {
                title = application.getString(R.string.settings_change_employer)
                hint = application.getString(R.string.settings_change_employer_hint)
                errorMessage = application.getString(R.string.settings_change_employer_hint)
            }
        }
    }

    fun validate(input: String): Boolean {
        return when (changeType) {
            SettingsChangeType.FIRST_NAME -> {
                // Trimming makes whitespace-only input fail, but the untrimmed input is what gets
                // submitted; for example, " Ann " is accepted and sent with its spaces.
                input.trim() != ""
            }
            SettingsChangeType.LAST_NAME -> {
                input.trim() != ""
            }
            SettingsChangeType.PHONE_NUMBER -> {
                // The anchors make containsMatchIn require the whole input to match; for example,
                // "+1 (555) 123-4567" passes.
                Regex("^(\\+?1\\s?)?((\\([0-9]{3}\\))|[0-9]{3})[\\s-]?[0-9]{3}[\\s-]?[0-9]{4}$").containsMatchIn(input)
            }
            SettingsChangeType.EMAIL -> {
                Pattern.compile("[A-Z0-9a-z\u2019._%+-]+@[A-Za-z0-9.-]+.[A-Za-z]{2,64}").matcher(input).matches()
            }
            SettingsChangeType.EMPLOYER -> {
                // Any employer value, including an empty one, is accepted.
                true
            }
        }
    }

    fun submit(input: String) {
        if (changeType == SettingsChangeType.EMAIL) {
            val body = CheckEmailBody(input)

            // Loading is raised before the address check, so callSettingsApi skips raising it
            // again for email.
            loadingLiveData.value = true
            viewModelScope.launchApiCall(
                callback = { authRepository.checkEmail(body) },
                onSuccess = { callSettingsApi(buildSettingsBody(input), isEmailChange = true) },
                onError = { errorLiveData.value = it.message }
            )
        } else {
            val body = buildSettingsBody(input)
            callSettingsApi(body, isEmailChange = false)
        }
    }

    internal fun callSettingsApi(body: SettingsBody, isEmailChange: Boolean) {
        // The result is null when no token has been stored.
        val accessToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)

        // The email path already set loading before its address check.
        if (!isEmailChange) loadingLiveData.value = true
        viewModelScope.launchApiCall(
            callback = { ApiAccountRepositoryImpl.updateSettings(accessToken!!, body) },
            onSuccess = {
                if (isEmailChange) {
                    // The email path reports through resultLiveData, and the other kinds report
                    // through successLiveData; both carry the body that was sent.
                    resultLiveData.value = body
                } else {
                    successLiveData.value = body
                }
            },
            onError = { errorLiveData.value = it.message }
        )
    }

    /**
     * Only the field that matches changeType is passed to SettingsBody.
     */
    internal fun buildSettingsBody(string: String): SettingsBody {
        return when (changeType) {
            SettingsChangeType.FIRST_NAME -> {
                SettingsBody(firstName = string)
            }
            SettingsChangeType.LAST_NAME -> {
                SettingsBody(lastName = string)
            }
            SettingsChangeType.PHONE_NUMBER -> {
                SettingsBody(phoneNumber = string)
            }
            SettingsChangeType.EMAIL -> {
                SettingsBody(email = string)
            }
            SettingsChangeType.EMPLOYER -> {
                SettingsBody(employer = string)
            }
        }
    }
}
