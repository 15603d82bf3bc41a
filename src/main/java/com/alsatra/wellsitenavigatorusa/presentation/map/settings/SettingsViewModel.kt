/*
 * Keeps the settings screen's state, with SharedPreferences as the source the rows are read from.
 * loadFromPreferences fills the LiveData values, and both the profile fetch and each successful
 * field update end by writing to preferences and reloading from them. The fragment observes the
 * LiveData events for messages, loading and intents, and collects the two StateFlows for the
 * record-routes option and the tile cache figures. Network calls run in viewModelScope through the
 * launch extension, which takes the work, a result handler and a failure handler.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import app.util.holder.AppResult
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.extensions.launch
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.core.domain.tile.GetTileCacheLimitUseCase
import com.alsatra.wellsitenavigatorusa.core.domain.tile.GetTotalTileCountUseCase
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.AuthRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.ChangePasswordBody
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import com.alsatra.wellsitenavigatorusa.presentation.common.ReferralPopUp
import com.alsatra.wellsitenavigatorusa.wellsitemaps.controller.WellsiteNavigationController
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.regex.Pattern

/**
 * State of the settings screen: the profile read from preferences and refreshed from the server,
 * the events the fragment turns into navigation, intents, toasts and dialogs, and the tile cache
 * figures. Built by the application component (view model id 11).
 */
class SettingsViewModel(
    val application: Application,
    private val passwordRepository: Lazy<AuthRepository>,
    private val totalMapCacheSizeUseCase: GetTotalTileCountUseCase,
    val navigationController: Lazy<WellsiteNavigationController>,
    private val tileCacheLimitUseCase: GetTileCacheLimitUseCase,
) : ViewModel() {
    /**
     * The profile, access token, features and dark-mode flag are all read from and written to this
     * one file.
     */
    val preferences: SharedPreferences =
        application.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
    val gson = Gson()
    private val accountRepository = ApiAccountRepositoryImpl()
    val referralPopUp = ReferralPopUp()

    // Events: directions to navigate to, intents to start (loadingState directly, routeMessage
    // through the e-mail chooser), a URL to open in the browser, messages to show.
    // saveResult is delivered once: settings' view, made again on the way back, does not reopen the page.
    val saveResult = com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent<NavDirections>()
    val loadingState = MutableLiveData<Intent>()
    val routeMessage = MutableLiveData<Intent>()
    val feedbackMessage = MutableLiveData<String>()
    val errorMessage = MutableLiveData<String?>()
    val importMessage = MutableLiveData<String>()
    val dialogState = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()

    // Profile fields shown in the rows
    val firstName = MutableLiveData<String?>()
    val lastName = MutableLiveData<String?>()
    val email = MutableLiveData<String?>()
    val phone = MutableLiveData<String?>()
    val employer = MutableLiveData<String?>()
    val toastMessage = MutableLiveData<String?>()
    val roles = MutableLiveData<Role?>()
    var states: List<String>? = null
    val clientId = MutableLiveData<String?>()

    /**
     * Starts as false, so record routes count as enabled until loadFromPreferences, run in init,
     * has read the stored features.
     */
    private val _recordRoutesDisabled = MutableStateFlow(false)
    val recordRoutesDisabled: StateFlow<Boolean> = _recordRoutesDisabled
    /**
     * Holds zero tiles and a zero limit until the cache query in init finishes.
     */
    private val _cacheStatsState = MutableStateFlow(CacheStats(0, 0L))
    val cacheStatsState: StateFlow<CacheStats> = _cacheStatsState

    init {
        // Stored values are loaded first, so the rows are filled before any network answer
        // arrives.
        loadFromPreferences()
        // The profile is fetched only when an access token is stored; the response is written to
        // preferences and the screen reloaded from them.
        preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)?.takeIf { it.isNotEmpty() }?.let { token ->
            viewModelScope.launch({ accountRepository.profile(token) }, SettingsCallback2(this, 0), SettingsCallback2(this, 4))
        }
        viewModelScope.launch({
            // Any result that is not an AppResult holding an Int, including a failed one, counts
            // as zero tiles.
            val tileCount = (totalMapCacheSizeUseCase() as? AppResult<*>)?.getOrNull() as? Int ?: 0
            CacheStats(tileCount, tileCacheLimitUseCase())
        }, { _cacheStatsState.value = it }, { errorMessage.value = it.message })
    }

    /** Reads the stored profile into the rows' values. */
    fun loadFromPreferences() {
        firstName.value = preferences.getString(PreferenceHelper.Key.USER_FIRST_NAME.key, null)
        lastName.value = preferences.getString(PreferenceHelper.Key.USER_LAST_NAME.key, null)
        email.value = preferences.getString(PreferenceHelper.Key.USER_EMAIL.key, null)
        phone.value = preferences.getString(PreferenceHelper.Key.USER_PHONE.key, null)
        employer.value = preferences.getString(PreferenceHelper.Key.USER_EMPLOYER.key, null)
        // Read through the map of all entries because getString throws ClassCastException when the
        // id is stored as a number; toString works for any stored type, so an id of 42 becomes
        // "42".
        clientId.value = preferences.all[PreferenceHelper.Key.USER_ID.key]?.toString()
        roles.value = preferences.getString(PreferenceHelper.Key.USER_ROLES.key, null)?.let {
            // Unparseable JSON leaves the role null instead of failing the whole reload.
            try { gson.fromJson(it, Role::class.java) } catch (e: Exception) { null }
        }
        states = preferences.getString(PreferenceHelper.Key.USER_STATES.key, null)?.let {
            try { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) } catch (e: Exception) { null }
        }
        val features = preferences.getString(PreferenceHelper.Key.USER_FEATURES.key, null)?.let {
            try { gson.fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type) } catch (e: Exception) { null }
        } ?: emptyList()
        // A missing or unreadable feature list counts as empty, so record routes are disabled
        // unless the RECORD_ROUTES key is listed.
        _recordRoutesDisabled.value = !features.contains(UserFeaturesEnum.RECORD_ROUTES.key)
    }

    fun enableDarkMode() {
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_DARK_MODE, true)
        // The choice is stored first so it outlasts a restart, and setDefaultNightMode then
        // applies it to the running activities.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    fun disableDarkMode() {
        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_DARK_MODE, false)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /** Hands the app's store link to [share], which offers it to other apps. */
    fun onExportClicked(share: (String) -> Any?) {
        // The store page address is built from the running package name, so it follows the
        // installed app's id.
        share("https://play.google.com/store/apps/details?id=" + application.packageName)
    }

    fun showFieldError(type: SettingsChangeType) {
        // The field name comes from the enum; for example, PHONE_NUMBER reads as "phone number" in
        // the message.
        errorMessage.value = application.applicationContext.getString(
            R.string.invalid_input_please_check_the_value_and_try_again,
            type.name.lowercase().replace('_', ' ')
        )
    }

    /** Sends one changed profile field to the account API; on success it is stored and shown. */
    fun updateSetting(type: SettingsChangeType, value: String) {
        // Without a stored token the call returns silently, with no loading state and no message.
        val token = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        // The body carries only the changed field, so one request updates one value.
        val body = when (type) {
            SettingsChangeType.FIRST_NAME -> SettingsBody(firstName = value)
            SettingsChangeType.LAST_NAME -> SettingsBody(lastName = value)
            SettingsChangeType.PHONE_NUMBER -> SettingsBody(phoneNumber = value)
            SettingsChangeType.EMAIL -> SettingsBody(email = value)
            SettingsChangeType.EMPLOYER -> SettingsBody(employer = value)
        }
        isLoading.value = true
        viewModelScope.launch({ ApiAccountRepositoryImpl.updateSettings(token, body) }, { response ->
            isLoading.value = false
            // Preferences change only after the server accepts the value, and the rows are then
            // reloaded from them; a rejected value leaves the stored profile as it was.
            if (response.isSuccessful) {
                val key = when (type) {
                    SettingsChangeType.FIRST_NAME -> PreferenceHelper.Key.USER_FIRST_NAME
                    SettingsChangeType.LAST_NAME -> PreferenceHelper.Key.USER_LAST_NAME
                    SettingsChangeType.PHONE_NUMBER -> PreferenceHelper.Key.USER_PHONE
                    SettingsChangeType.EMAIL -> PreferenceHelper.Key.USER_EMAIL
                    SettingsChangeType.EMPLOYER -> PreferenceHelper.Key.USER_EMPLOYER
                }
                PreferenceHelper.put(preferences, key, value)
                loadFromPreferences()
            } else {
                // The message is null when the error body cannot be parsed.
                errorMessage.value = ApiError.parseFromResponse(response)?.message
            }
        }, SettingsCallback2(this, 3))
    }

    /** Changes the password; the new password must be given twice. */
    fun changePassword(currentPassword: String, newPassword: String, confirmPassword: String) {
        val token = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        // A blank new password and a mismatch give the same message, and no request is sent.
        if (newPassword.isBlank() || newPassword != confirmPassword) {
            errorMessage.value = application.applicationContext.getString(R.string.message_password_dont_match)
            return
        }
        isLoading.value = true
        viewModelScope.launch({
            passwordRepository.get().changePassword(token, ChangePasswordBody(currentPassword, newPassword, confirmPassword))
        }, { response ->
            isLoading.value = false
            if (response.isSuccessful) {
                importMessage.value = application.applicationContext.getString(R.string.text_password_changed)
            } else {
                errorMessage.value = ApiError.parseFromResponse(response)?.message
            }
        }, {
            // A failed call clears the loading flag as well, so the screen does not stay busy.
            isLoading.value = false
            errorMessage.value = application.applicationContext.getString(R.string.text_connection_problem)
        })
    }

    companion object {
        /** Same rules as the account page: names not blank, a ten-digit phone, a valid e-mail. */
        fun isValid(type: SettingsChangeType, value: String): Boolean = when (type) {
            // Only emptiness after trimming is rejected, so "  " fails and "A" passes.
            SettingsChangeType.FIRST_NAME, SettingsChangeType.LAST_NAME -> value.trim() != ""
            // Allows an optional +1 prefix, an area code that may be in parentheses, and
            // separators of a space or a dash; "(555) 123-4567" and "+1 555-123-4567" both pass.
            // The anchors make the match cover the whole value.
            SettingsChangeType.PHONE_NUMBER ->
                Regex("^(\\+?1\\s?)?((\\([0-9]{3}\\))|[0-9]{3})[\\s-]?[0-9]{3}[\\s-]?[0-9]{4}$").containsMatchIn(value)
            SettingsChangeType.EMAIL ->
                Pattern.compile("[A-Z0-9a-z\u2019._%+-]+@[A-Za-z0-9.-]+.[A-Za-z]{2,64}").matcher(value).matches()
            // Employer accepts any value, including an empty one.
            SettingsChangeType.EMPLOYER -> true
        }
    }
}
