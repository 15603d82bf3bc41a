/*
 * Imports a shared batch of custom markers for the signed-in user. Each marker is first written to
 * the local database as ONLY_LOCAL. It is then posted to the server with the stored access token.
 * On a successful response with an id, the local row is updated and marked completed. The markers
 * are handled one after another on the IO dispatcher. A loading event brackets the whole batch,
 * and the callback runs on the main thread once the loop ends.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.DatabaseCustomMarkerStatus
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.AddCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.FolderCustomMarkerBody
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImportingCustomMarkersSheetModalViewModel(val app: Application) :
    AndroidViewModel(app) {
    /**
     * The repository wraps the database singleton, which is obtained from the application context.
     */
    private val dbCustomMarkerRepository =
        DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    /**
     * CustomMarkersRepository is used as an object, not constructed, so this view model shares it
     * with other code.
     */
    private val apiCustomMarkersRepository = CustomMarkersRepository
    /**
     * The access token is read from this preferences file.
     */
    private val sharedPreferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * This is the private backing event, but loading exposes it as MutableLiveData, so outside
     * code can also set values.
     */
    private val _loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val loading: MutableLiveData<Boolean>
        get() = _loading

    /**
     * If markers is null or no token is stored, nothing is launched and the callback is never
     * called.
     */
    fun importCustomMarkers(markers: CustomMarkers?, callback: () -> Unit) {
        markers?.let {
            // Because let is inline, this return leaves importCustomMarkers itself.
            val token: String =
                sharedPreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return

            // The work runs off the main thread, which is why the loading updates use postValue.
            viewModelScope.launch(Dispatchers.IO) {
                _loading.postValue(true)

                // If markersList is null, the loop is skipped, but loading still goes true then
                // false and the callback still runs. Each imported marker is given order 1.
                it.markersList?.forEach { sharedMarkers ->
                    val marker = CustomMarker(
                        sharedMarkers.name,
                        sharedMarkers.latitude,
                        sharedMarkers.longitude,
                        sharedMarkers.name,
                        null,
                        color = sharedMarkers.color,
                        order = 1,
                        mainFolder = sharedMarkers.mainFolder
                    )

                    // The request body always carries exactly one FolderCustomMarkerBody with
                    // fixed arguments, whatever the marker's mainFolder is.
                    val body = AddCustomMarkersBody(
                        marker.name,
                        marker.latitude,
                        marker.longitude,
                        marker.color,
                        marker.mainFolder,
                        listOf(
                            FolderCustomMarkerBody(
                                0,
                                1,
                            )
                        )
                    )

                    // Stored locally first; marked as synced once the server accepts it
                    val id = dbCustomMarkerRepository.insertCustomMarker(
                        marker.latitude,
                        marker.longitude,
                        marker.order,
                        DatabaseCustomMarkerStatus.ONLY_LOCAL.value,
                        null,
                        marker.name,
                        marker.color,
                        marker.mainFolder
                    )
                    // Errors are caught per marker, so one failed request does not stop the rest,
                    // and its local row stays ONLY_LOCAL.
                    try {
                        val response = apiCustomMarkersRepository.addCustomMarkers(token, body)
                        // A response that is not successful is not logged, and the row is left
                        // unsynced.
                        if (response.raw().isSuccessful) {
                            // A missing server id also leaves the row unsynced. The server id and
                            // the local row id, as a string, are passed to updateMarkerFolder.
                            response.body()?.data?.id?.let { integer ->
                                dbCustomMarkerRepository.updateMarkerFolder(
                                    integer,
                                    id.toString()
                                )
                                // The row is marked completed only after its folder update.
                                dbCustomMarkerRepository.setMarkerCompleted(id.toString())
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("Marker", e.message.toString())
                    }
                }

                // This is posted after every marker, whether or not its request succeeded.
                _loading.postValue(false)

                withContext(Dispatchers.Main) {
                    callback()
                }
            }
        }
    }

    /**
     * This uses setValue, so it must be called on the main thread.
     */
    fun setLoading(isLoading: Boolean) {
        _loading.value = isLoading
    }
}
