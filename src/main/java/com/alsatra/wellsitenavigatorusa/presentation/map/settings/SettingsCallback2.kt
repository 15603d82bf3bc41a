/*
 * Turns asynchronous results into settings view-model updates, with the handler picked once by the
 * branch index given at construction; each instance is used as a plain one-argument function.
 * Profile responses are copied field by field into preferences and analytics, then user data is
 * refreshed and reloaded. Save and logout results clear loading and set saveResult. Failures set
 * errorMessage. Text input for four profile fields is validated before it is applied. Every
 * handler works only on state held by the view model: isLoading, errorMessage, saveResult,
 * importMessage, dialogState and preferences.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings

import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import android.util.Log

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.domain.entities.user.ProfileResponse

import androidx.navigation.ActionOnlyNavDirections
import com.alsatra.wellsitenavigatorusa.common.utils.ResponseDTO

import retrofit2.Response

// Handles the settings screen's callbacks, selected by the branch index.
class SettingsCallback2(val viewModel: SettingsViewModel, val branch: Int) : (Any?) -> Unit {
    /**
     * The response type depends on the branch: Response for 0 and 2, the logout outcome
     * (ResponseDTO) for 1 and 8, Exception for 3, 4 and 6, nullable String for 5 and 7, non-null
     * String for 9 and up. A mismatched branch throws
     * ClassCastException here.
     */
    override fun invoke(response: Any?) {
        // branch never changes after construction, so each call on one instance takes the same
        // arm; any index of 12 or more falls into the employer arm at the end.
        when (branch) {
            0 -> with(viewModel) {
                val result = response as Response<*>
                when {
                    result.raw().isSuccessful -> {
                        // A successful response with a null body returns here, so refreshUserData
                        // and loadFromPreferences below are skipped for that case only.
                        val profileResponse = result.body() as ProfileResponse? ?: return
                        val profileData = profileResponse.data
                        PreferenceHelper.put(preferences, Key.USER_EMAIL, profileData.email)
                        PreferenceHelper.put(preferences, Key.USER_FIRST_NAME, profileData.firstName)
                        PreferenceHelper.put(preferences, Key.USER_LAST_NAME, profileData.lastName)
                        // Only the first subscription's company is stored; a null or empty list
                        // leaves the stored company id and name as they were.
                        profileData.businessSubscriptions?.takeIf { it.isNotEmpty() }?.let { businessSubscriptions ->
                            val companyId = businessSubscriptions.firstOrNull()?.company?.id
                            // A null companyId is still passed to put, whereas the analytics calls
                            // below receive only non-null values.
                            PreferenceHelper.put(preferences, Key.COMPANY_ID, companyId)
                            PreferenceHelper.put(preferences, Key.COMPANY_NAME,
                                    businessSubscriptions.firstOrNull()?.company?.name)

                            val companyName = businessSubscriptions.firstOrNull()?.company?.name
                            if (companyName != null) {
                                AnalyticsTracker.setStringUserProperty("company_name", companyName)
                            }
                            if (companyId != null) {
                                AnalyticsTracker.setStringUserProperty("company_id", companyId)
                            }
                        }
                        // Phone and employer are written only when present, so a null here keeps
                        // the previously stored value.
                        if (profileData.phoneNumber != null) {
                            PreferenceHelper.put(preferences, Key.USER_PHONE, profileData.phoneNumber)
                        }
                        if (profileData.employer != null) {
                            PreferenceHelper.put(preferences, Key.USER_EMPLOYER, profileData.employer)
                        }
                        if (!profileData.roles.isEmpty()) {
                            // Only the first role is kept, serialized with gson; for roles [a, b]
                            // the stored string is gson.toJson(a).
                            PreferenceHelper.put(preferences, Key.USER_ROLES, gson.toJson(profileData.roles.first()))
                        }
                        if (!profileData.states.isEmpty()) {
                            // States are reduced to a JSON array of their ids; an empty list keeps
                            // the old stored value.
                            PreferenceHelper.put(preferences, Key.USER_STATES, gson.toJson(profileData.states.map { it.id }))
                        }
                        PreferenceHelper.put(preferences, Key.USER_TYPE, profileData.userType)
                    }
                    else -> {
                        // If parseFromResponse yields null, errorMessage is set to null.
                        errorMessage.value = ApiError.parseFromResponse(result)?.message
                    }
                }
                // This runs after both the success and the failure path, so the view model reloads
                // preferences even after an API error.
                FetchUtils.refreshUserData(application)
                loadFromPreferences()
            }
            1 -> with(viewModel) {
                val result = response as ResponseDTO<*>?
                isLoading.value = false
                saveResult.value = ActionOnlyNavDirections(2131427443)
            }
            2 -> with(viewModel) {
                val result = response as Response<*>
                isLoading.value = false
                when {
                    result.raw().isSuccessful -> {
                        importMessage.value = application.applicationContext.getString(R.string.dialog_settings_success_message)
                    }
                    else -> {
                        errorMessage.value = ApiError.parseFromResponse(result)?.message
                    }
                }

            }
            3 -> with(viewModel) {
                val result = response as Exception
                isLoading.value = false
                errorMessage.value = application.applicationContext.getString(R.string.dialog_settings_migration_error_message)
            }
            4 -> {
                val result = response as Exception
                // Only logs the failure; no view-model state changes, so isLoading is not cleared
                // here.
                Log.i(viewModel.javaClass.simpleName, "FAILURE - profile API call " + result.localizedMessage)
            }
            5 -> with(viewModel) {
                // A null message leaves errorMessage unchanged, but loading is still cleared.
                val result = response as String?
                if (result != null) {
                    errorMessage.value = result
                }
                isLoading.value = false
            }
            6 -> with(viewModel) {
                val result = response as Exception
                // Unlike branch 3, which assigns value directly, this arm uses postValue for both
                // updates.
                isLoading.postValue(false)
                errorMessage.postValue(application.applicationContext.getString(R.string.dialog_settings_migration_error_message))
            }
            7 -> with(viewModel) {
                // A null string is passed through unchanged.
                dialogState.value = response as String?
            }
            8 -> with(viewModel) {
                response as ResponseDTO<*>?
                navigationController.get().endNavigation(true)
                isLoading.value = false
                saveResult.value = ActionOnlyNavDirections(2131427443)
            }
            9 -> with(viewModel) {
                val value = response as String;
                SettingsChangeType.FIRST_NAME.run {
                    // Validation happens before any update; invalid input calls only
                    // showFieldError, and updateSetting is not reached.
                    if (!SettingsViewModel.isValid(this, value)) {
                        showFieldError(this)
                    } else {
                        updateSetting(this, value)
                    }
                }
            }
            10 -> with(viewModel) {
                val value = response as String;
                // Same flow as branch 9, but for LAST_NAME.
                SettingsChangeType.LAST_NAME.run {
                    if (!SettingsViewModel.isValid(this, value)) {
                        showFieldError(this)
                    } else {
                        updateSetting(this, value)
                    }
                }
            }
            11 -> with(viewModel) {
                val value = response as String;
                // Same flow, with PHONE_NUMBER as the validation rule and target.
                SettingsChangeType.PHONE_NUMBER.run {
                    if (!SettingsViewModel.isValid(this, value)) {
                        showFieldError(this)
                    } else {
                        updateSetting(this, value)
                    }
                }
            }
            else -> with(viewModel) {
                val value = response as String;
                // The catch-all arm validates and applies EMPLOYER, so an unexpected branch index
                // is treated as an employer update.
                SettingsChangeType.EMPLOYER.run {
                    if (!SettingsViewModel.isValid(this, value)) {
                        showFieldError(this)
                    } else {
                        updateSetting(this, value)
                    }
                }
            }
        }
    }
}
