/*
 * Holds the state of one folder's custom markers for the folder screen. Loading reads the folder's
 * markers from the local database on the IO dispatcher, fills in each marker's position within the
 * folder, sorts by it and posts the result to markerList, which markerListMediator mirrors through
 * a ChangeObserver. Search narrows that loaded list into the mediator. A drag order is held in
 * orderedMarkers until a save consumes it. Deletes and order saves write locally first, then call
 * the server with the stored access token, and report back through isLoading and a reload.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers.folder_custom_markers

import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerOrderedBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.OrderCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomFoldersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import androidx.navigation.NavDirections
import kotlinx.coroutines.withContext
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * folderId is the local folder id; loading, ordering lookups and the online folder id lookup all
 * use it.
 */
open class FolderCustomMarkerViewModel(
    app: WellsiteApplication,
    private val folderId: Long
) : AndroidViewModel(app) {
    private val customMarkerRepository: DbCustomMarkersRepository =
    DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val localMarkerRepository: CustomMarkerFolderRepository =
    CustomMarkerFolderRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val remoteMarkerRepository: CustomMarkersRepository = CustomMarkersRepository
    private val preferences: SharedPreferences
    val markerList: MutableLiveData<List<CustomMarker>> = MutableLiveData()
    val markerListMediator: MediatorLiveData<List<CustomMarker>> = MediatorLiveData()
    val errorEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val loadingEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val successEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    val navigationEvent: SingleLiveEvent<Intent?> = SingleLiveEvent()
    private val pendingMarkers: ArrayList<CustomMarker> = ArrayList()
    /**
     * Holds the pending drag order. It starts empty and is set to null after each save, so a save
     * with no new drag returns at once.
     */
    private var orderedMarkers: ArrayList<CustomMarker>? = ArrayList()

    init {
        this.preferences = app.getSharedPreferences("wellsite_preferences", android.content.Context.MODE_PRIVATE)
    }

    // The names the folder screen reads: the shown list, the dragged order, the loading flag,
    // the directions it follows and the markers checked for sharing.
    val customMarkers: MediatorLiveData<List<CustomMarker>> get() = markerListMediator
    /**
     * The setter stores a fresh ArrayList copy, so later edits to the caller's list do not change
     * the pending order; null clears it.
     */
    var reorderedMarkers: List<CustomMarker>?
        get() = orderedMarkers
        set(value) { orderedMarkers = value?.let { ArrayList(it) } }
    val isLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val fragmentNavigation: SingleLiveEvent<NavDirections> = SingleLiveEvent()
    val activityNavigation: SingleLiveEvent<NavDirections> = SingleLiveEvent()
    val shareIntent: SingleLiveEvent<Intent> = SingleLiveEvent()
    val selectedMarkers: ArrayList<MarkerData> = ArrayList()
    private val folderRepository = DbCustomFoldersRepository(WellsiteDatabase.getInstance(app.applicationContext))

    /**
     * With no token stored, server calls get an empty string instead of null.
     */
    private val accessToken: String
        get() = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: ""

    fun goToCustomMarker(id: String) = navigateToMarker(id)

    /** Shows the folder's markers whose name holds the text, ignoring case; blank text shows all. */
    fun searchMarkers(text: String) {
        // Trimming and lowercasing make "  Pump " match a marker named "Old PUMP site".
        val query = text.trim().lowercase()
        val markers = markerList.value.orEmpty()
        // The filter always starts from the full loaded markerList, not the shown list, so each
        // search replaces the last one; nothing loaded yet gives an empty result.
        markerListMediator.value = if (query.isEmpty()) markers else markers.filter { it.name.lowercase().contains(query) }
    }

    /** Keeps the order the rows were dragged into until it is saved. */
    fun reorderPins(markers: List<CustomMarker>) {
        reorderedMarkers = markers
    }

    /** Deletes the marker on this device and on the server, then reloads the folder. */
    fun deleteCustomMarker(id: String, onlineMarkerId: Int?) {
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // -1 marks an unknown server id. The lookup must run before the local delete, because
            // it reads the local row that deleteLocalMarker removes.
            val onlineId = resolveOnlineMarkerId(id, onlineMarkerId ?: -1)
            deleteLocalMarker(id)
            // A marker that never reached the server is only deleted here.
            if (onlineId != -1) deleteRemoteMarker(accessToken, onlineId)
            // LiveData values must be set on the main thread, so the flag reset and the reload
            // switch back to Main.
            withContext(Dispatchers.Main) {
                isLoading.value = false
                loadCustomMarkers()
            }
        }
    }

    /**
     * Saves the dragged order on this device and on the server; markers not yet on the server
     * keep their order here only.
     */
    fun saveCustomMarkersOrder() {
        val markers = reorderedMarkers?.takeIf { it.isNotEmpty() } ?: return
        // The pending order is cleared before launching, so tapping save again does not resend the
        // same order.
        reorderedMarkers = null
        viewModelScope.launch(Dispatchers.IO) {
            // A folder without a server id sends 0 as its folder id.
            val onlineFolderId = folderRepository.getOnlineFolderId(folderId) ?: 0
            // Markers without an online id are left out of the server body, so three markers with
            // one unsynced give two entries, while all three are saved locally.
            val orders = markers.mapNotNull { marker ->
                marker.onlineId?.let { CustomMarkerOrderedBody(it, onlineFolderId, marker.order) }
            }
            saveCustomMarkersOrder(markers, accessToken, orders)
        }
    }

    open fun navigateToMarker(id: String) {
        val intent = Intent("broadcast_navigate_tab").putExtra(
            "navigate_to_tab",
            Tabs.MAP
        ).putExtra(
            "custom_marker_id",
            id
        ).putExtra(
            "marker_card_type",
            MarkerType.CUSTOM_MARKER
        )
        this.navigationEvent.setValue(intent)
    }

    fun loadCustomMarkers() {
        // MediatorLiveData throws if the same source is added again with a different observer, so
        // the old source is removed before each reload adds a new one.
        this.markerListMediator.removeSource(this.markerList)
        val markerFunction: (List<CustomMarker>?) -> Unit =
            { updatedList -> markerListMediator.value = updatedList?.toMutableList() }
        val observer =
            ChangeObserver(
                markerFunction,
                3
            )
        this.markerListMediator.addSource(this.markerList, observer)
        viewModelScope.launch(Dispatchers.IO) {
            val customMarkers =
                customMarkerRepository.getMarkersForFolder(folderId)
            // Fill in each marker's position within the folder before sorting.
            customMarkers.map { marker ->
                marker.order = localMarkerRepository.getMarkerOrder(marker.id.toInt(), folderId)
            }
            // postValue is needed because this runs off the main thread; markers sort by ascending
            // order.
            markerList.postValue(customMarkers.sortedWith(compareBy { it.order }))
        }
    }

    // Looks up the server-side id of the marker when it is not known yet.
    fun resolveOnlineMarkerId(id: String, onlineMarkerId: Int): Int {
        var onlineMarkerId = onlineMarkerId
        // The database is only queried when no server id was passed; a missing marker or one
        // without an online id keeps -1.
        if (onlineMarkerId == -1) {
            val marker = customMarkerRepository.getCustomMarker(null, null, id)
            if (marker != null) {
                onlineMarkerId = marker.onlineId ?: -1
            }
        }
        return onlineMarkerId
    }

    fun deleteLocalMarker(id: String) {
        // Failures are logged and swallowed, so a delete still goes on to the server step and the
        // reload.
        try {
            customMarkerRepository.deleteMarker(id)
        } catch (e: Exception) {
            logging.ExceptionLogger.log("Marker", e)
            e.printStackTrace()
        }
    }

    fun refreshMarkers() {
        loadCustomMarkers()
    }

    private suspend fun deleteRemoteMarker(accessToken: String, onlineMarkerId: Int): Any? {
        try {
            // Server errors are logged but not rethrown, so the caller always gets Unit back.
            remoteMarkerRepository.deleteCustomMarker(accessToken, onlineMarkerId)
        } catch (e: Exception) {
            logging.ExceptionLogger.log("Marker", e)
        }
        return Unit
    }

    private suspend fun saveCustomMarkersOrder(
        markers: List<CustomMarker>?,
        accessToken: String,
        customMarkerBodyList: List<CustomMarkerOrderedBody>?
    ): Any? {
        val orderedList: List<CustomMarker>
        if (markers != null) {
            orderedList = markers.toList()
        } else {
            orderedList = emptyList()
        }
        // The local order is written before the request, so it stays even when the server call
        // fails.
        customMarkerRepository.updateMarkerOrders(orderedList)
        // Any exception from building or sending the server body is logged, and the method still
        // returns Unit.
        try {
            val body = OrderCustomMarkersBody(
                customMarkerBodyList!!
            )
            remoteMarkerRepository.orderCustomMarkers(accessToken, body)
        } catch (e: Exception) {
            logging.ExceptionLogger.log("Marker", e)
        }
        return Unit
    }
}
