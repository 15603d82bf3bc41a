/*
 * Backs the custom-markers list screen by loading a user's markers and folders from the local
 * database into LiveData, filtering that list by name, and turning user actions into navigation
 * events, database changes and remote service calls. loadCustomMarkers wires customMarkersSource
 * and foldersSource into their mediators and fills them from a background read. displayResults
 * later posts a filtered list straight to customMarkersMediator, so a new load cancels any running
 * displayJob first. Deletions and reordering change the local database and call the server in
 * background coroutines; a failed server call is only logged and local changes stay. Folder
 * sharing packs the folder's markers as Base64 JSON into a Branch short link.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import android.app.Application
import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHandler
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.get
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerOrderedBody
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.OrderCustomMarkersBody
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.ShareCustomMarkerForIOS
import com.alsatra.wellsitenavigatorusa.data.entities.sections.CustomMarkersFolderSection
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.CustomMarkerFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomFoldersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.LinkProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Locale
import androidx.navigation.NavDirections
import logging.ExceptionLogger

open class CustomMarkersViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Serializes the shared folder's markers in onShareFolderClicked.
     */
    private val gson = Gson()


    /**
     * All three local repositories wrap the same database instance from
     * WellsiteDatabase.getInstance.
     */
    private val folderRepository = DbCustomFoldersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val folderMarkersRepository = CustomMarkerFolderRepository(WellsiteDatabase.getInstance(app.applicationContext))

    private val customMarkerRepository = DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))
    /**
     * Both remote repositories are referenced as objects rather than constructed per view model.
     */
    private val remoteMarkerRepository = CustomMarkersRepository
    private val remoteApiRepository = CustomFolderRepository

    /**
     * Read only for USER_ID, which gates loadCustomMarkers.
     */
    private val preferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * Posted with postValue by requestFolderAction, so callers on any thread may use it.
     */
    val folderCreateEvent = SingleLiveEvent<NavDirections>()

    /** Sheets opened from the list: edit a marker, new or edit a folder. */
    val directionsEvent = SingleLiveEvent<NavDirections>()


    /**
     * The screen observes the mediator; the source keeps the unfiltered list from the last load,
     * because displayResults writes its filtered result to the mediator only.
     */
    val customMarkersMediator = MediatorLiveData<List<CustomMarker>?>()
    val customMarkersSource = MutableLiveData<List<CustomMarker>?>()

    val foldersMediator = MediatorLiveData<MutableList<CustomFolderWithMarkers>>()
    private val foldersSource = MutableLiveData<MutableList<CustomFolderWithMarkers>>()

    val markerEvent = SingleLiveEvent<Any>()

    val navigationEvent = SingleLiveEvent<Intent>()

    /**
     * The folder id travels with its markers so an observer can tell which folder the list belongs
     * to.
     */
    val folderMarkersLiveData = MutableLiveData<Pair<Long, List<CustomMarker>>>()

    @JvmField
    var displayJob: Job? = null

    /**
     * Set to true when deleteFolder starts and back to false before its callback runs.
     */
    val loadingState = SingleLiveEvent<Boolean>()

    private var customMarkers = arrayListOf<CustomMarker>()

    val selectedMarkerIds = arrayListOf<Long>()

    /** What the user checked to hand back to the screen that asked (the chat). */
    val selectedMarkers = arrayListOf<MarkerData>()
    val selectedFolders = arrayListOf<CustomMarkerFolderData>()
    val pendingMarkerIds = ArrayList<Long>()

    /**
     * Wraps the id and name in FolderCustomMarkerAction and sends it out through
     * folderCreateEvent.
     */
    open fun createFolder(id: Long, folderName: String) {
        requestFolderAction(FolderCustomMarkerAction(id, folderName))

    }

    fun requestFolderAction(directions: NavDirections) {
        folderCreateEvent.postValue(directions)
    }

    /**
     * Builds a broadcast intent asking for the map tab with this custom marker's card, and posts
     * it on navigationEvent rather than sending it.
     */
    open fun navigateToMarkerOnMap(id: String) {
        val intent = Intent("broadcast_navigate_tab")
        intent.putExtra(
            "navigate_to_tab",
            Tabs.MAP
        )
        intent.putExtra(
            "custom_marker_id",
            id
        )
        intent.putExtra(
            "marker_card_type",
            MarkerType.CUSTOM_MARKER
        )

        navigationEvent.postValue(intent)
    }

    /**
     * Does nothing when no user id is stored.
     */
    fun loadCustomMarkers() {

        preferences.get<Int>(PreferenceHelper.Key.USER_ID)?.let { userId ->

            val customMarkerRepository =
                DbCustomMarkersRepository(WellsiteDatabase.getInstance(app.applicationContext))

            // MediatorLiveData rejects re-adding a source with a different observer, so each
            // source is removed before it is rebound; this lets the method be called repeatedly.
            foldersMediator.removeSource(foldersSource)
            foldersMediator.addSource(foldersSource) { folders ->
                foldersMediator.setValue(folders)
            }

            customMarkersMediator.removeSource(customMarkersSource)
            // A search's display still running holds the list read before this load.
            displayJob?.cancel()
            customMarkersMediator.addSource(customMarkersSource) { customMarkers ->
                customMarkersMediator.setValue(customMarkers)
            }

            // A missing section yields an empty marker list and a null folder list.
            viewModelScope.launch(Dispatchers.IO) {

                val markersFolders: CustomMarkersFolderSection? =
                    customMarkerRepository.getCustomMarkersFolderSections(userId)

                // Copied into an ArrayList so sortBy can sort in place; the sort is stable, so
                // markers with equal order keep their database order.
                val folderMarkers = ArrayList(markersFolders?.markers ?: emptyList())

                if (folderMarkers.size > 1)
                    folderMarkers.sortBy { it.order }

                customMarkersSource.postValue(folderMarkers)
                foldersSource.postValue(markersFolders?.folders?.toMutableList())
            }


        }
    }

    /**
     * Skipped while a sync runs or when offline; the unscoped CoroutineScope lets the check
     * outlive this view model.
     */
    fun checkCustomMarkers() {

        // Calls the service to download a user's custom marker if there's an internet connection

        if (!FetchUtils.isSyncInProgress && FetchUtils.isOnline(app.applicationContext))
            CoroutineScope(Dispatchers.IO).launch {
                FetchUtils.checkCustomMarkers(app.applicationContext)
            }
    }

    /**
     * Delete a custom marker
     */

    fun deleteCustomMarker(id: String, accessToken: String) {

        // Stays -1 when the marker is not found or has no online id, and that value is what the
        // server call receives.
        var onlineMarkerId = -1

        // Resolves the server-side id of the marker before it is removed locally
        runBlocking(Dispatchers.IO) {

            if (onlineMarkerId == -1) {

                val marker = customMarkerRepository.getCustomMarker(null, null, markerId = id)

                marker?.onlineId?.let {
                    onlineMarkerId = it
                }
            }
        }

        // invokeOnCompletion reloads the list on Main once the local delete finishes; a local
        // failure is caught and logged first, so the reload still happens.
        CoroutineScope(Dispatchers.IO).launch {

            try {

                customMarkerRepository.deleteMarker(id)

            } catch (exception: Exception) {
                ExceptionLogger.log("Marker", exception)
                exception.printStackTrace()
            }
        }.invokeOnCompletion {
            CoroutineScope(Dispatchers.Main).launch {
                loadCustomMarkers()
            }
        }

        // Runs alongside the local delete, not after it.
        CoroutineScope(Dispatchers.IO).launch {

            try {

                remoteMarkerRepository.deleteCustomMarker(
                    accessToken,
                    onlineMarkerId
                )

            } catch (exception: Exception) {
                ExceptionLogger.log("Marker", exception)
            }
        }

    }

    fun deleteFolder(folderId: Long, accessToken: String, callback: () -> Unit) {

        // setValue must run on the main thread, so this method must be called from it.
        loadingState.value = true

        CoroutineScope(Dispatchers.IO).launch {

            // Marker ids and the online id are read before the folder row is deleted.
            val allMarkerIds = folderMarkersRepository.getMarkerIdsByFolder(folderId)
            val onlineFolderId = folderRepository.getOnlineFolderId(folderId)

            folderRepository.deleteFolder(folderId)

            // The deleted folder's markers are passed to updateMainFolderMarkers; an empty folder
            // skips the update.
            if (allMarkerIds.isNotEmpty())
                customMarkerRepository.updateMainFolderMarkers(allMarkerIds)

            // A null online id skips the server call entirely.
            if (onlineFolderId != null) {
                try {
                    remoteApiRepository.deleteCustomFolder(
                        accessToken,
                        onlineFolderId
                    )
                } catch (exception: Exception) {
                    ExceptionLogger.log("Marker", exception)
                }
            }

            loadingState.postValue(false)

            // The callback runs on Main even if the server delete failed.
            withContext(Dispatchers.Main) {
                callback()
            }
        }

    }

    /**
     * A blank or whitespace-only name copies the whole list; otherwise matching is a
     * case-insensitive substring test on the trimmed name, so " Pad " matches "North PAD 3". A
     * null list posts an empty list.
     */
    fun displayResults(
        name: String,
        customMarkersList: List<CustomMarker>?
    ): Job {

        return viewModelScope.launch(Dispatchers.IO) {

            val sb = name.trim()

            val topics = if (sb.isEmpty()) {
                customMarkersList?.let { ArrayList(it) }
            } else {
                customMarkersList?.filterTo(ArrayList()) { topic ->
                    topic.name.lowercase(Locale.ROOT)
                        .contains(sb.lowercase(Locale.ROOT))
                }
            }


            withContext(Dispatchers.Main) {

                // A job cancelled by loadCustomMarkers skips this post, so stale search results
                // cannot overwrite a fresh load.
                if (isActive)
                    customMarkersMediator.postValue(topics ?: ArrayList())

            }

        }

    }

    /**
     * The read runs on an unscoped IO coroutine, and the result is posted paired with the
     * requested id.
     */
    fun getCustomMarkersInFolder(id: Long) {

        CoroutineScope(Dispatchers.IO).launch {
            folderMarkersLiveData.postValue(
                id to customMarkerRepository.getMarkersForFolder(id)
            )
        }
    }

    fun onShareFolderClicked(folderId: Long, folderName: String, callback: (String) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {

            val markers = customMarkerRepository.getMarkersForFolder(folderId).map {
                // Each marker is shared as a route whose start and end are the same point.
                ShareCustomMarkerForIOS(
                    markerId = it.id,
                    name = it.name,
                    lat = it.latitude,
                    lng = it.longitude,
                    latitude = it.latitude,
                    longitude = it.longitude,
                    color = it.color
                )
            }

            // Convert to JSON string
            val jsonString = gson.toJson(markers)

            // Encode JSON to Base64
            val base64Encoded =
                Base64.encodeToString(jsonString.toByteArray(), Base64.NO_WRAP)

            val gson = Gson()

            // The object carries no fields of its own; the folder data travels only in the link's
            // control parameters.
            val buo = BranchUniversalObject()

            // The receiver needs the folder name, the Base64 marker payload, and the action key
            // that marks the link as a shared custom folder.
            val lp = LinkProperties()
                .addControlParameter(DeepLinkHandler.Key.NAME.value, folderName)
                .addControlParameter(DeepLinkHandler.Key.CUSTOM_MARKERS.value, base64Encoded)
                .addControlParameter(
                    DeepLinkHandler.Key.ACTION.value,
                    DeepLinkHandler.Feature.SHARE_CUSTOM_FOLDER.value
                )

            // The error argument is ignored, and the callback receives whatever url Branch
            // returns.
            buo.generateShortUrl(app.applicationContext, lp) { url, error ->
                callback(url)
            }
        }
    }

    /**
     * The local order comes from markers, with null treated as empty, and the server body comes
     * from customMarkerBodyList.
     */
    fun saveCustomMarkersOrder(
        markers: List<CustomMarker>?, accessToken: String,
        customMarkerBodyList: List<CustomMarkerOrderedBody>?,
    ) {

        CoroutineScope(Dispatchers.IO).launch {
            customMarkerRepository.updateMarkerOrders(
                markers?.toList() ?: listOf()
            )

            try {
                // A null customMarkerBodyList throws inside the try, so it is only logged and no
                // request is made, while the local order update above has already happened.
                remoteMarkerRepository.orderCustomMarkers(
                    accessToken,
                    OrderCustomMarkersBody(customMarkerBodyList!!)
                )
            } catch (exception: Exception) {
                ExceptionLogger.log("Marker", exception)
            }
        }
    }
}
