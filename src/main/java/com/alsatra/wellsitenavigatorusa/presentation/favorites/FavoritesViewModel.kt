package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Y_2
import androidx.lifecycle.Z_2
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.mapbox.maps.extension.style.sources.a_2
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.common.utils.getValue
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoriteFolderSection
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FolderRepository3
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.MarkerFolderRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.PinnedMarkerRepository
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ModalFunction3Router
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class FavoritesViewModel
constructor(
        private val app: Application,
) : AndroidViewModel(app) {

    // --- State ---
    val sectionsState = Z_2<List<Any>>()
    val gson = Gson()

    // --- Repositories ---
    private val favoriteFolderRepository = MarkerFolderRepository(
            a_2.f(app, "getApplicationContext(...)", WellsiteDatabase.callback),
    )

    private val favoriteSectionRepository = FolderRepository3(
            a_2.f(app, "getApplicationContext(...)", WellsiteDatabase.callback),
    )

    private val favoriteSectionsDatabaseRepository = FavoriteRepository2(
            a_2.f(app, "getApplicationContext(...)", WellsiteDatabase.callback),
            null,
    )

    private val favoriteLayerRepository = EntranceRepository2(
            a_2.f(app, "getApplicationContext(...)", WellsiteDatabase.callback),
    )

    private val userLayerRepository = LayerRepository(
            a_2.f(app, "getApplicationContext(...)", WellsiteDatabase.callback),
    )

    private val featureRepository = FavoriteRepository()
    private val cacheRepository = FolderRepository2()
    private val preferences: SharedPreferences =
            a_2.b(0, "wellsite_preferences", "getSharedPreferences(...)")

    // --- Events ---
    val favoriteEvents = Y_2<FavoritesAction>()
    val folderActionEvents = SingleLiveEvent<FavoritesActionArguments>()
    val toastEvents = SingleLiveEvent<Any>()
    val navigateEvents = SingleLiveEvent<Intent>()
    val hasLayersEvents = SingleLiveEvent<Boolean>()
    val errorEvents = SingleLiveEvent<Any>()
    val messageState = Z_2<String>()

    // --- List data ---
    val favoriteFolders = ArrayList<Any>()
    val favoriteMarkers = ArrayList<Any>()
    var featureEnabled = false

    // --- Business Logic ---
    fun loadFavoriteFolderSections() {
        // Loading is skipped silently when no user id or layer is stored, so no sections are
        // posted in that case.
        val userId = preferences.getValue<Int?>(PreferenceHelper.Key.USER_ID)
            ?: return
        val layer = preferences.getValue<String?>(PreferenceHelper.Key.USER_LAYER)
            ?: return

        val database = a_2.f(
            app, "getApplicationContext(...)", WellsiteDatabase.callback
        )
        val sectionsRepository = FavoriteRepository2(database, WellsiteDatabaseReadOnly.instance)

        // Repository construction stays on the calling thread; only the query runs on the IO
        // dispatcher, and it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            loadFavoriteFolderSectionsCoroutine(
                viewModel = this@FavoritesViewModel,
                sectionsRepository = sectionsRepository,
                userId = userId,
                selectedLayerId = layer,
            )
        }
    }

    // Every folder section is shown.
    open fun isFolderVisible(folderSection: FavoriteFolderSection): Boolean {
        return true
    }

    // Bundle keys "folderId" and "folderName" must match what the receiver of this action reads.
    open fun requestFolderAction(folderId: Long, folderName: String) {
        val folderParams = Bundle().apply {
            putLong("folderId", folderId)
            putString("folderName", folderName)
        }
        val actionArgs = FavoritesActionArguments(FavoritesAction.ADD_MARKER_TO_FOLDER, folderParams)
        // setValue must be called on the main thread; SingleLiveEvent delivers the value once.
        folderActionEvents.setValue(actionArgs)
    }

    // --- Navigation ---
    open fun navigateToMarker(id: String) {
        // The action string and extra keys must match the broadcast receiver that switches tabs.
        val intent = Intent("broadcast_navigate_tab")
                .putExtra("navigate_to_tab", Tabs.MAP)
                .putExtra("marker_id", id)
                .putExtra("marker_card_type", MarkerType.API_MARKER)
        navigateEvents.setValue(intent)
    }

    // --- Favorite lookup ---
    fun markerIsFavorite(markerId: String?, callback: ModalFunction3Router) {
        val userId = preferences.getValue<Int?>(PreferenceHelper.Key.USER_ID)
            ?: return

        // A null marker id answers the callback at once with false, but only after a user id was
        // found; with no stored user the callback is never invoked.
        if (markerId == null) {
            callback.invoke(false, null, false)
            return
        }

        // A missing layer returns without invoking the callback, unlike the null marker id case.
        val layer = preferences.getValue<String?>(PreferenceHelper.Key.USER_LAYER)
            ?: return

        val database = a_2.f(
            app, "getApplicationContext(...)", WellsiteDatabase.callback
        )
        val pinnedMarkerRepository = PinnedMarkerRepository(database)

        viewModelScope.launch(Dispatchers.IO) {
            markerIsFavoriteCoroutine(
                repository = pinnedMarkerRepository,
                markerId = markerId,
                selectedLayerId = layer,
                userId = userId,
                viewModel = this@FavoritesViewModel,
                callback = callback,
            )
        }
    }

    // --- Sync & Layer Checks ---
    fun checkFavorites() {
        // Runs on the main dispatcher by default; any blocking work is up to the called function.
        viewModelScope.launch {
            FetchUtils.checkFavoritesAndFolders(app.applicationContext)
        }
    }

    fun checkUserHasLayers() {
        viewModelScope.launch {
            val hasLayers = userLayerRepository.hasUserLayers()
            // The event fires only when the user has no layers, and it always carries true; when
            // layers exist nothing is posted.
            if (!hasLayers) {
                // The sync flag is captured before posting, so observers reading featureEnabled
                // see the value from this moment.
                featureEnabled = FetchUtils.isSyncInProgress
                hasLayersEvents.setValue(true)
            }
        }
    }
}
