/*
 * Holds the state of the role-choice screen and saves the chosen role for the signed-in user. On
 * creation it marks the initial role as selected and asks the repository for the list of available
 * roles, storing it on success and posting an error otherwise. selectRole and updateRole keep the
 * selected role and the "is OTHER" flag in step, and clear the free-text function whenever a role
 * other than "OTHER" is chosen. settingsAPICall turns on loading, builds the request from the
 * selected role and free text, and hands the result to SettingsChangeRolesResponseHandler.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launch
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsResponse
import retrofit2.Response
import java.util.Locale

class SettingsChangeRolesViewModel(val app: WellsiteApplication, role: Role?) : AndroidViewModel(app)
{
    /**
     * Used only for the roles fetch; the save goes through the class-level call in the private
     * settingsAPICall.
     */
    val repository = ApiAccountRepositoryImpl()

    val selectedRole = MutableLiveData<Role>()
    val isOtherRole = MutableLiveData<Boolean>()
    val errorMessage = SingleLiveEvent<String>()
    val isLoading = SingleLiveEvent<Boolean>()
    val toastMessage = MutableLiveData<String>()
    val navigateBack = SingleLiveEvent<Boolean>()
    val saveSuccess = SingleLiveEvent<Boolean>()

    /**
     * Stays null until the fetch succeeds, and stays null if it fails or the body has no data.
     */
    var roles: List<Role>? = null
    /**
     * Free text that replaces the role's function when saving; cleared when the selection is null
     * or not "OTHER".
     */
    var otherRoleText: String? = null


    init
    {
        updateRole(role)

        viewModelScope.launch(
            operation = { repository.roles() },
            success =
            {
                if (it != null && it.isSuccessful)
                {
                    roles = it.body()?.data
                }
                else
                {
                    // For an unsuccessful response this posts the HTTP status message, and for a
                    // null response it posts null.
                    errorMessage.value = it?.message()
                }
            },
            failure =
            {
                errorMessage.value = it.toString()
            })
    }


    fun selectRole(role: Role?)
    {
        // Invalid selection.
        if (role == null)
        {
            // A null selection posts an error but leaves selectedRole unchanged.
            errorMessage.value = app.getString(R.string.settings__select_role)
            otherRoleText = null

            return
        }

        // Update selected job.
        updateRole(role)

        // Remove "other function" text if user has not selected "other".
        if (role.id.lowercase(Locale.ROOT) != "OTHER".lowercase(Locale.ROOT))
        {
            otherRoleText = null
        }
    }


    fun updateRole(role: Role?)
    {
        selectedRole.value = role

        // Case is ignored, so "other" or "Other" both count; a null role gives false.
        val isOther = role?.id?.lowercase(Locale.ROOT) == "OTHER".lowercase(Locale.ROOT)
        isOtherRole.value = isOther
    }


    /** Saves the selected role, with the free-text function for "OTHER", for the stored user. */
    fun settingsAPICall()
    {
        isLoading.value = true
        // The non-null assertion throws if no access token is stored, after loading has already
        // been set to true.
        val accessToken = PreferenceHelper.getValue<String>(PreferenceHelper.Key.ACCESS_TOKEN)!!
        // With a selected Role whose id is "OTHER" and otherRoleText "Pumper", this sends one role
        // with id "OTHER" and function "Pumper"; with no free text the role's own function is
        // kept, and with no selection the list is empty.
        val roles = listOfNotNull(selectedRole.value?.let { Role(it.id, otherRoleText ?: it.function) })
        viewModelScope.launch(
            operation = { settingsAPICall(accessToken, SettingsBody(roles = roles)) },
            success = SettingsChangeRolesResponseHandler(this, 2),
            failure = SettingsChangeRolesResponseHandler(this, 3))
    }


    /**
     * This private overload takes parameters, so it does not clash with the public no-argument
     * method.
     */
    private suspend fun settingsAPICall(accessToken: String, settingsBody: SettingsBody): Response<SettingsResponse> = ApiAccountRepositoryImpl.updateSettings(accessToken, settingsBody)
}
