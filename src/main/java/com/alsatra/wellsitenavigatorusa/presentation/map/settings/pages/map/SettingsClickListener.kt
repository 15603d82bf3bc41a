/*
 * Handles button taps for two settings screens, choosing the action from the actionType given at
 * construction. Values 0, 1 and 2 cast the fragment to SettingsChangeNavToolFragment. Those cases
 * save the in-app navigation preference, switch it on, or ask for confirmation before a reset. Any
 * other value casts to SettingsChangeStatesFragment and sends the selected states to the account
 * API. A fragment of the wrong type for its actionType throws ClassCastException on the first tap.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.map

import android.content.Context
import android.view.View
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launchApiCall
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsClickListener(
    private val fragment: BaseFragment,
    private val actionType: Int,
): View.OnClickListener{
    override fun onClick(p0: View?) {
        when (actionType) {
            0 -> (fragment as SettingsChangeNavToolFragment).also {
                // A null state counts as false.
                val isChecked = it.viewModel.inAppNavigationState.value ?: false
                    PreferenceHelper.put(
                    it.viewModel.preferences,
                    PreferenceHelper.Key.IN_APP_NAVIGATION_ACTIVATED,
                    isChecked
            )

                // The tracking call runs on IO in the view model's scope and is not awaited, so it
                // may still be running when providerState is posted.
                it.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    it.viewModel.trackTurnByTurnProviderChange(isChecked)
                }

                it.viewModel.providerState.postValue(Unit)
            }
            1 -> (fragment as SettingsChangeNavToolFragment).also {
                // Assigning value directly needs the main thread, which onClick runs on.
                it.viewModel.inAppNavigationState.value = true
            }
            2 -> (fragment as SettingsChangeNavToolFragment).also {
                // The reset only runs if the user confirms the modal, through confirmAction.
                val dialogCallback = SettingsChangeNavToolResetAction(it)
                it.popUpModal(
                    title = it.getString(R.string.reset_turn_by_turn_alert_title),
                    message = it.getString(R.string.reset_turn_by_turn_alert_details),
                    btnPrimaryText = it.getString(R.string.action_reset),
                    btnOptionalText = it.getString(R.string.action_cancel),
                    confirmAction = dialogCallback,
                )
            }
            else -> (fragment as SettingsChangeStatesFragment).also {
                // With nothing selected, no request is made and an error message is shown instead.
                if (!it.viewModel.selectedStates.isNullOrEmpty()) {
                    // Only the sixth argument, the selected state list itself, is filled in, and
                    // every other field is null.
                    val user = SettingsBody(
                        null, null, null, null, null, it.viewModel.selectedStates, null
                    )
                    
                    // The token comes from the "wellsite_preferences" file, and the !! throws
                    // NullPointerException if the application instance is null or no token is
                    // stored.
                    val accessToken: String = WellsiteApplication.instance?.getSharedPreferences(
                        "wellsite_preferences",
                        Context.MODE_PRIVATE)
                        ?.getString(
                            PreferenceHelper.Key.ACCESS_TOKEN.key,
                            null)!!

                    // isSaving is set to true before the call starts.
                    it.viewModel.isSaving.value = true
                    // The success result goes to the callback built with index 0 and the failure
                    // to the one with index 1, and both hold the view model.
                    it.viewModel.viewModelScope.launchApiCall(
                        callback = { ApiAccountRepositoryImpl.updateSettings(accessToken, user) },
                        onSuccess = SettingsChangeStatesCallback(
                            it.viewModel, 0),
                        onError = SettingsChangeStatesCallback(
                            it.viewModel, 1),
                    )
                } else {
                    // The error text is read through the application context, so no fragment
                    // context is needed.
                    it.viewModel.app.applicationContext
                        .getString(R.string.page_error_no_state_selected)
                        .also { string -> it.viewModel.message.value = string }
                }
            }
        }
    }

}
