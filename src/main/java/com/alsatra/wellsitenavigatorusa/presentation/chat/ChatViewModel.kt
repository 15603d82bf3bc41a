package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.synerel.chatframework.managers.ChatManager
import com.synerel.chatframework.model.chat.ChatMessage
import com.synerel.chatframework.model.chat.ChatThread
import com.synerel.chatframework.model.chat.ImageMessage
import com.synerel.chatframework.model.chat.TextMessage
import com.synerel.chatframework.model.chat.FavoriteMarkerMessage
import com.synerel.chatframework.model.chat.ChatThread.Companion.toChatThread
import com.synerel.chatframework.managers.ChatManagerState
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.MetadataChanges
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarkerFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MarkerData
import com.google.firebase.Timestamp
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteData
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.GateData
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ModalFunction1Router
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.StopType as NavStopType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.route.model.ChatSource
import app.route.model.NavigationStop as StopData
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper

class ChatViewModel(val app: Application) : AndroidViewModel(app) {

    interface ChatViewModelListener {

    }

    fun navigateToCustomMarker(
        id: String,
        markerName: String? = "",
        maLat: Double? = null,
        maLng: Double? = null,
        markerColour: String? = null,
        isMarkerFav: Boolean = false,
        showMarkerInfo: Boolean = true
    ) {
        // The action string must match the one the map tab's receiver listens for; the intent is
        // delivered through navigationEvent, not sent as a broadcast here.
        val intent = Intent("broadcast_navigate_tab").apply {
            putExtra("navigate_to_tab", Tabs.MAP)
            // Favourite markers travel under "marker_id" and chat-shared markers under
            // "custom_marker_id_from_chat", so the receiver can tell the two apart.
            if (isMarkerFav) {
                putExtra("marker_id", id)
            } else {
                putExtra("custom_marker_id_from_chat", id)
            }
            putExtra("custom_marker_name", markerName)
            // Null coordinates are still put, so a reader of these extras must handle a missing or
            // null value.
            putExtra("custom_marker_id_lat", maLat)
            putExtra("custom_marker_id_lng", maLng)
            putExtra("custom_marker_id_clr", markerColour)
            putExtra("custom_marker_fav", isMarkerFav)
            putExtra("marker_card_type", MarkerType.CUSTOM_MARKER)
            putExtra("MARKER_SHOW_TYPE", showMarkerInfo)
        }
        navigationEvent.value = intent
    }

    val loadingState = MutableLiveData<Boolean>()

    var routeDataList = arrayListOf<RouteData>()

    val routeDataState = SingleLiveEvent<Pair<Boolean, Triple<ArrayList<StopData>, String, Boolean>>>()

    var stopList = arrayListOf<StopData>()

    // The single favorites whose gates are loaded before they are sent (FavoriteGatesLoader).
    val entranceList get() = favoriteList

    val entranceState = SingleLiveEvent<Pair<Boolean, Pair<ArrayList<GateData>, Boolean>>>()

    //------------------------------------Layers/Entrances-----------------------------------------
    val layerState = SingleLiveEvent<String?>()

    val markerState = SingleLiveEvent<Triple<MutableList<GateData>, String?, String?>>()

    val chatThreadState = MutableLiveData<ChatThread?>()

    val uploadState = MutableLiveData<Boolean>()

    val navigationEvent = SingleLiveEvent<Intent?>()

    val uploadingEvent = SingleLiveEvent<Boolean?>()

    val uploadProgress = SingleLiveEvent<Int>()

    var pendingCount = 0

    val locationState = SingleLiveEvent<Triple<String?, Coordinate?, String?>>()

    var selectedIndex = 0

    var lastUpdated: Timestamp? = null

    val selectedLayerState = SingleLiveEvent<String>()

    val layerExistState = SingleLiveEvent<Boolean>()

    val entranceExistState = SingleLiveEvent<Pair<Boolean, Pair<String, ArrayList<GateData>?>>>()

    val errorState = SingleLiveEvent<Pair<String?, Boolean?>?>()

    val successState = SingleLiveEvent<ArrayList<GateData>?>()

    // Set once every favorite of every folder has its gates (FolderGatesLoader).
    val folderGatesState = SingleLiveEvent<ArrayList<GateData>?>()

    //------------------------------------Chat Thread---------------------------------------------
    val messageState = SingleLiveEvent<String?>()

    val repository = EntranceRepository2(WellsiteDatabase.getInstance(app.applicationContext))

    // The entrances' repository, as the gate loaders read it.
    val routeRepository get() = repository

    val wellsiteDatabase by lazy {
        WellsiteDatabase.getInstance(app.applicationContext)
    }

    val entranceDao by lazy {
        wellsiteDatabase.entranceDao()
    }

    val layersDao by lazy {
        wellsiteDatabase.countyDao()
    }

    val userSettings by lazy {
        PreferenceManager.getDefaultSharedPreferences(app)
    }

    val gson by lazy {
        Gson()
    }

    var waypoints = arrayListOf<Coordinate>()

    // What the pins and favorites screens hand back to share (BundleListsResultListener); the chat
    // screen sends each as a message.
    var markerList = arrayListOf<MarkerData>()

    var customFolderList = arrayListOf<CustomMarkerFolderData>()

    var favoriteList = arrayListOf<FavoriteNormalData>()

    var favoriteFolderList = arrayListOf<FavoriteFolderData>()

    // The folders whose favorites' gates are loaded before they are sent (FolderGatesLoader).
    val gateList get() = favoriteFolderList

    /** Loads the favorite's gates; the loaders run one at a time, as they count what is done. */
    fun getGatesFavorites(favoriteId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            synchronized(this@ChatViewModel) { FavoriteGatesLoader(this@ChatViewModel, favoriteId).run() }
        }
    }

    /** Loads the gates of a favorite in a folder, as [getGatesFavorites]. */
    fun getGatesFolder(favoriteId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            synchronized(this@ChatViewModel) { FolderGatesLoader(this@ChatViewModel, favoriteId).run() }
        }
    }

    private var threadListener: ListenerRegistration? = null

    private var messagesListener: ListenerRegistration? = null

    // The open thread's messages, oldest first, as its messages collection last stood.
    private var threadMessages = mutableListOf<ChatMessage>()

    /**
     * Listens to the open thread (its id is the one the tabs stored at chat sign-in) and makes it
     * the thread that ChatManager posts into; the thread is posted with the messages of its
     * "messages" collection, where ChatManager writes them.
     */
    fun bindFirebaseListener() {
        // The screen binds again on every resume; the earlier listeners are dropped first.
        threadListener?.remove()
        messagesListener?.remove()
        val threadId = PreferenceHelper.get<String>(PreferenceHelper.defaultPrefs(app), PreferenceHelper.Key.FIREBASE_THREAD_ID)
        if (threadId.isNullOrBlank()) return
        val threadDocument = ChatManagerState.database.collection("root").document("chat").collection("threads").document(threadId)
        var shown = false
        threadListener = threadDocument
            .addSnapshotListener(MetadataChanges.EXCLUDE) { snapshot, _ ->
                val thread = snapshot?.toChatThread() ?: return@addSnapshotListener
                thread.messages = threadMessages
                ChatManagerState.currentThread = thread
                // Posted once; a later change of the thread itself is the read receipt that the
                // screen writes when it shows the messages, so posting it again would loop.
                if (!shown) chatThreadState.postValue(thread)
                shown = true
            }
        messagesListener = threadDocument.collection("messages")
            .addSnapshotListener(MetadataChanges.EXCLUDE) { snapshot, _ ->
                threadMessages = snapshot?.documents.orEmpty().mapNotNull { it.data?.toChatMessage() }.sortedBy { it.timestamp }.toMutableList()
                val thread = ChatManagerState.currentThread?.takeIf { it.documentId == threadId } ?: return@addSnapshotListener
                thread.messages = threadMessages
                chatThreadState.postValue(thread)
            }
    }

    /** A stored message as the kind its type names; a kind with no reader keeps only the base fields. */
    private fun Map<String, Any>.toChatMessage(): ChatMessage? = when (this[ChatMessage.Keys.MESSAGE_TYPE.key]) {
        // A shared favorite is a text message whose content is the favorite's map (ChatFragmentCallback 0), gates included.
        TextMessage.messageTypeString -> TextMessage.fromData(this) ?: FavoriteMarkerMessage.fromData(this)?.takeIf { "gates" in it.content } ?: ChatMessage.fromData(this)
        ImageMessage.messageTypeString -> ChatMessage.fromData(this)?.let { base ->
            ImageMessage(base.id, base.messageType, base.author, base.timestamp, (this["media_url"] as? String)?.let(Uri::parse))
        }
        else -> ChatMessage.fromData(this)
    }

    override fun onCleared() {
        threadListener?.remove()
        messagesListener?.remove()
    }

    /**
     * Posts [content] into the open thread: the typed text, or the map of a shared marker,
     * favorite or folder. A failure is posted to messageState.
     */
    fun sendMessage(content: Any) {
        ChatManager.sendMessage(
            content = content,
            onSuccess = {},
            onError = { messageState.postValue(it.message) }
        )
    }

    fun setSelectedLayer(layerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The selected layer is kept in the preferences, as the map reads it.
            PreferenceHelper.put(PreferenceHelper.defaultPrefs(app), PreferenceHelper.Key.USER_LAYER, layerId)
        }
    }

    /**
     * Posts false with an empty list when entrances is null; otherwise posts the given list with
     * whether any of its gates matches a saved entrance.
     */
    fun checkIfEntranceExist(markerId: String, entrances: ArrayList<GateData>?) {
        viewModelScope.launch(Dispatchers.IO) {

            if (entrances == null) {
                entranceExistState.postValue(false to (markerId to arrayListOf()))
            } else {
                val database = WellsiteDatabase.getInstance(app.applicationContext)
                val savedEntrances = database.entranceDao().getAllEntrances()

                var entranceFound = false

                // An entrance counts as existing when a saved one has the same name and coordinates
                for (i in 0 until savedEntrances.size) {
                    val entrance = savedEntrances[i]

                    for (j in 0 until entrances.size) {
                        val gate = entrances[j]

                        // Match needs exact equality of name and of both coordinates, so a gate
                        // off by any rounding of latitude or longitude counts as new.
                        if (entrance.name == gate.name
                            &&
                            gate.lat == entrance.latitude
                            &&
                            gate.lng == entrance.longitude
                        ) {
                            // The loops keep running after a match; only whether any pair matched
                            // affects the result.
                            entranceFound = true
                        }
                    }
                }

                if (entranceFound) {
                    entranceExistState.postValue(true to (markerId to entrances))
                } else {
                    entranceExistState.postValue(false to (markerId to entrances))
                }
            }
        }
    }

    /**
     * The callback runs on the IO dispatcher, so it must not touch views directly.
     */
    fun getLocationFromId(id: String, callback: (Any?) -> Any?) {
        viewModelScope.launch(Dispatchers.IO) {
            val database = WellsiteDatabase.getInstance(app.applicationContext)
            val entrance = database.entranceDao().getAllEntrances().firstOrNull { it.id.toString() == id }
            callback.invoke(entrance)
        }
    }

    fun checkIfLayerExist(layerId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val database = WellsiteDatabase.getInstance(app.applicationContext)
            // postValue is used because this runs off the main thread; setting value here would
            // throw.
            layerExistState.postValue(database.countyDao().hasLayer(layerId))
        }
    }

    fun insertEntrance(
        entranceList: ArrayList<GateData>?,
    ) {
        // The repository is built on the calling thread before the coroutine starts; a null list
        // launches the coroutine but writes nothing.
        val entranceRepository = EntranceRepository2(WellsiteDatabase.getInstance(app.applicationContext))
        viewModelScope.launch(Dispatchers.IO) {
            entranceList?.let { entrances ->
                entranceRepository.insertEntrances(entrances)
            }
        }
    }

    /**
     * Each stop's number is its position plus one, so three route points become stops 1, 2 and 3
     * in list order.
     */
    fun toStopList(mListRouteData: List<RouteData>): List<StopData> {
        return mListRouteData.mapIndexed { index, routeData ->
            StopData(
                if (routeData.type == NavStopType.WAYPOINT.stopType) StopType.WAYPOINT else StopType.STOP,
                Coordinate(routeData.lat, routeData.lng),
                routeData.type == NavStopType.USER.stopType,
                index + 1,
                ChatSource.INSTANCE,
                routeData.name ?: routeData.type,
                routeData.id
            )
        }
    }

    /**
     * Must be called on the main thread, since it assigns LiveData values directly.
     */
    fun uploadImage(uri: Uri) {
        uploadingEvent.value = true

        // Progress is reset before upload so observers do not show a value left from an earlier
        // upload.
        uploadProgress.value = 0

        ChatManager.uploadImage(
            uri = uri,
            onProgress = { progress ->
                uploadProgress.value = progress
            },
            onSuccess = {
                uploadingEvent.value = false
            },
            onError = {
                ChatUploadCallback(this, 1)(it)
            }
        )
    }
}
