/*
 * Keeps the favorites screen's folder sections and turns user actions into one-shot LiveData
 * events for the screen to observe. Loading and favorite lookups first read the user id and layer
 * from shared preferences, and stop silently if either is missing. Heavier work runs in
 * viewModelScope on the IO dispatcher. Searching filters the last loaded sectionsState into
 * favoriteEvents, so sections must be loaded before search shows anything.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.get
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoriteFolderSection
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.DbFoldersRepositoryImpl as FolderRepository3
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.MarkerFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.PinnedMarkerRepository
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class FavoritesViewModel
constructor(
        val app: Application,
) : AndroidViewModel(app) {

    // --- State ---
    val sectionsState = MutableLiveData<List<FavoriteFolderSection>?>()
    val gson = Gson()

    // --- Repositories ---
    val favoriteFolderRepository = MarkerFolderRepository(
            WellsiteDatabase.getInstance(app.applicationContext),
    )

    val favoriteSectionRepository = FolderRepository3(
            WellsiteDatabase.getInstance(app.applicationContext),
    )

    val favoriteSectionsDatabaseRepository = FavoriteRepository2(
            WellsiteDatabase.getInstance(app.applicationContext),
            null,
    )

    val favoriteLayerRepository = EntranceRepository2(
            WellsiteDatabase.getInstance(app.applicationContext),
    )

    val userLayerRepository = LayerRepository(
            WellsiteDatabase.getInstance(app.applicationContext),
    )

    val featureRepository = FavoriteRepository
    val cacheRepository = FolderRepository2
    // Mode 0 is Context.MODE_PRIVATE, so only this app reads the "wellsite_preferences" file.
    val preferences: SharedPreferences =
            app.getSharedPreferences("wellsite_preferences", 0)

    // Logs what a launched job throws, so one failed job does not end the app.
    val coroutineExceptionHandler = CoroutineExceptionHandler { _, e -> timber.log.Timber.e(e) }

    // --- Events ---
    val favoriteEvents = MediatorLiveData<List<FavoriteFolderSection>?>()
    // SingleLiveEvent fields carry one-shot actions such as navigation, toasts and intents, so
    // they are not replayed to a new observer after a configuration change.
    val folderActionEvents = SingleLiveEvent<NavDirections>()
    val toastEvents = SingleLiveEvent<Any>()
    val navigateEvents = SingleLiveEvent<Intent>()
    val hasLayersEvents = SingleLiveEvent<Boolean>()
    val errorEvents = SingleLiveEvent<Any>()
    val messageState = MutableLiveData<Any?>()

    // --- List data ---
    val favoriteFolders = ArrayList<FavoriteNormalData>()
    val favoriteMarkers = ArrayList<FavoriteFolderData>()
    var featureEnabled = false

    // --- Business Logic ---
    fun loadFavoriteFolderSections() {
        // Both the user id and the selected layer are needed to scope the query, so a missing
        // value ends the call with no load and no state change.
        val userId = preferences.get<Int?>(PreferenceHelper.Key.USER_ID)
            ?: return
        val layer = preferences.get<String?>(PreferenceHelper.Key.USER_LAYER)
            ?: return

        val database = WellsiteDatabase.getInstance(app.applicationContext)
        // A fresh repository is built on each call with the read-only database instance, unlike
        // the favoriteSectionsDatabaseRepository field, which gets null in that slot.
        val sectionsRepository = FavoriteRepository2(database, WellsiteDatabaseReadOnly.instance)

        viewModelScope.launch(Dispatchers.IO) {
            loadFavoriteFolderSections(
                favoritesRepository = sectionsRepository,
                userId = userId,
                selectedLayer = layer,
            )
        }
    }

    /**
     * Shows the favorites and folders whose nickname or name holds the text, ignoring case; blank
     * text shows every section as loaded.
     */
    fun searchFavorites(text: String) {
        val query = text.trim().lowercase()
        // Works on the last loaded sections only, so a null sectionsState sets favoriteEvents to
        // null. For example, text " Pad " becomes "pad" and keeps a favorite named "North PAD 3".
        // Sections left with no matches stay in the list. The direct value setter means this must
        // run on the main thread.
        favoriteEvents.value = sectionsState.value?.map { section ->
            if (query.isEmpty()) section else section.copy(
                favorites = section.favorites.filter { (it.nickname ?: it.name).lowercase().contains(query) },
                folders = section.folders.filter { it.name.lowercase().contains(query) }
            )
        }
    }

    // Every folder section is shown.
    open fun isFolderVisible(folderSection: FavoriteFolderSection): Boolean {
        return true
    }

    open fun requestFolderAction(folderId: Long, folderName: String) {
        // The folder id and name travel as Bundle arguments under the keys "folderId" and
        // "folderName", which the receiving destination must read with the same keys.
        val folderParams = Bundle().apply {
            putLong("folderId", folderId)
            putString("folderName", folderName)
        }
        val actionArgs = FavoritesActionArguments(1, folderParams)
        // Emitted as a NavDirections event; the observer performs the navigation.
        folderActionEvents.setValue(actionArgs)
    }

    // --- Navigation ---
    open fun navigateToMarker(id: String) {
        // The intent is only built and emitted here. Its observer is what delivers it, with the
        // map tab, marker id and API marker card type as extras.
        val intent = Intent("broadcast_navigate_tab")
                .putExtra("navigate_to_tab", Tabs.MAP)
                .putExtra("marker_id", id)
                .putExtra("marker_card_type", MarkerType.API_MARKER)
        navigateEvents.setValue(intent)
    }

    // --- Favorite lookup ---
    fun markerIsFavorite(markerId: String?, callback: (Boolean, String?, Boolean) -> Unit) {
        // The user id is checked before the null marker check, so with no stored user the callback
        // is never invoked.
        val userId = preferences.get<Int?>(PreferenceHelper.Key.USER_ID)
            ?: return

        if (markerId == null) {
            // A null marker reports not favorite, with no extra value and false for the third
            // flag.
            callback.invoke(false, null, false)
            return
        }

        // With no stored layer the call returns without invoking the callback, so callers must not
        // wait on it.
        val layer = preferences.get<String?>(PreferenceHelper.Key.USER_LAYER)
            ?: return

        val database = WellsiteDatabase.getInstance(app.applicationContext)
        val pinnedMarkerRepository = PinnedMarkerRepository(database)

        // The callback is handed to the background job, so it may be invoked off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            markerIsFavorite(
                dbPinnedMarkersRepository = pinnedMarkerRepository,
                markerId = markerId,
                selectedLayer = layer,
                userId = userId,
                callback = callback,
            )
        }
    }

    // --- Sync & Layer Checks ---
    fun checkFavorites() {
        // Runs on viewModelScope's default main dispatcher, and the sync is cancelled if the
        // ViewModel is cleared.
        viewModelScope.launch {
            FetchUtils.checkFavoritesAndFolders(app.applicationContext)
        }
    }

    fun checkUserHasLayers() {
        viewModelScope.launch {
            val hasLayers = userLayerRepository.hasUserLayers()
            // The event fires only when the user has no layers, and its value is always true. The
            // sync-in-progress flag is recorded in featureEnabled first, so observers can read it
            // when the event arrives.
            if (!hasLayers) {
                featureEnabled = FetchUtils.isSyncInProgress
                hasLayersEvents.setValue(true)
            }
        }
    }
}
