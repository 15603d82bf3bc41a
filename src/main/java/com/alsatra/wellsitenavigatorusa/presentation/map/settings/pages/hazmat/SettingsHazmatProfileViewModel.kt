/*
 * Backs the hazmat vehicle-profile settings page: on creation it loads every stored profile,
 * splits out the default one and flags when five or more exist. Delete and set-default actions
 * change the local database, call the remote API only when the profile has an online id, and run
 * the caller's callback on success. Set-default changes local flags before the network call, and
 * if that call throws it undoes them and reloads. A separate flag reports whether the user lacks
 * any of the three vehicle-profile features.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.HazmatFeatures
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.UserFeaturePrefs
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.data.repositories.HazmatProfileRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.VehicleRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsHazmatProfileViewModel(app: Application) : AndroidViewModel(app) {

    private val application = app

    private val vehicleRepository = VehicleRepository
    /**
     * onSelectDefaultVehicle bypasses this repository's methods and edits default flags through
     * its database's wellDao.
     */
    private val databaseRepository = HazmatProfileRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * Holds only non-default profiles; the default one goes to defaultProfile.
     */
    val profiles = MutableLiveData<List<HazmatProfile>>()
    val defaultProfile = MutableLiveData<HazmatProfile>()
    /**
     * The count includes the default, so 4 non-default plus 1 default gives true.
     */
    val limitReached = MutableLiveData<Boolean>()

    val stateHolder = SingleLiveEvent<NavDirections>()

    /**
     * Computed once at construction; later feature changes show here only if the value is set
     * again.
     */
    val restrictionState = MutableLiveData<Boolean>().apply {
        value = isHazmatRestricted()
    }

    init {
        getHazmat()
    }

    companion object {
        // True unless the user holds all three vehicle profile features
        fun isHazmatRestricted(): Boolean {

            val userFeatures = UserFeaturePrefs.getUserFeatures()

            val requiredFeatures = listOf(
                HazmatFeatures.RESTRICT_CREATE_VEHICLE_PROFILE.value,
                HazmatFeatures.RESTRICT_DELETE_VEHICLE_PROFILE.value,
                HazmatFeatures.RESTRICT_UPDATE_VEHICLE_PROFILE.value
            )

            return !userFeatures.containsAll(requiredFeatures)
        }
    }


    fun getHazmat() {
        // Runs on the IO dispatcher, so results go out with postValue, and observers may see the
        // three updates separately.
        viewModelScope.launch(Dispatchers.IO) {
            val loadedProfiles = databaseRepository.getAllProfiles()
            limitReached.postValue(loadedProfiles.size >= 5)
            profiles.postValue(loadedProfiles.filter { !it.default })
            // Null when no profile is flagged default; if several are, the first one wins.
            defaultProfile.postValue(loadedProfiles.firstOrNull { it.default })
        }
    }

    fun checkHazmat() {
        viewModelScope.launch {
            // No dispatcher is passed, so this starts on viewModelScope's main dispatcher.
            FetchUtils.checkHazmat(application.applicationContext)
        }
    }

    fun onDeleteVehicle(
        id: Int,
        idOnline: Int?,
        accessToken: String,
        callback: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The local row is removed only after the remote call succeeds, so a failed request
            // leaves it in place locally and the callback is skipped.
            try {
                // Without an online id the profile is local only, so just the local row is
                // deleted.
                if (idOnline != null) {
                    ApiServiceHolder.service.deleteVehicleProfile("Cache-Control", "Bearer $accessToken", idOnline)
                }
                databaseRepository.delete(id)
                // This is already on IO, so the callback runs off the main thread and must not
                // touch views directly.
                withContext(Dispatchers.IO) { callback() }
            } catch (ex: Exception) {
                Log.e("onVehicleSelect", ex.message.toString())
                Log.d("test_data", "error: " + ex)
            }
        }
    }

    fun onSelectDefaultVehicle(
        id: Int,
        onlineId: Int?,
        accessToken: String,
        callback: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Captured before any change so it can be restored if the remote call throws.
            val previousDefault = databaseRepository.db.wellDao().getCurrentDefault()
            previousDefault?.let {
                databaseRepository.db.wellDao().setDefaultStatus(0, it)
            }
            databaseRepository.db.wellDao().setDefaultStatus(1, id)

            try {
                onlineId?.let {
                    ApiServiceHolder.service.setDefaultVehicle(
                        "Cache-Control",
                        "Bearer $accessToken",
                        onlineId
                    )
                }

                // Reached only if the remote call, when made, did not throw.
                callback()
            } catch (ex: Exception) {
                Log.e("onVehicleSelect", ex.message.toString())
                Log.d("test_data", "error: " + ex)
                // Undo the local swap and reload so observers see the restored default.
                databaseRepository.db.wellDao().setDefaultStatus(0, id)
                previousDefault?.let {
                    databaseRepository.db.wellDao().setDefaultStatus(1, it)
                }
                getHazmat()
            }
        }
    }
}
