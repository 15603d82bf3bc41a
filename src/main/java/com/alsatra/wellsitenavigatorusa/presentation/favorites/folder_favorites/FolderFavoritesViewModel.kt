package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.data.entities.markers.toMyLocation
import com.google.gson.Gson
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.DeepLinkHelper
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.get
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabaseReadOnly
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteBody
import com.alsatra.wellsitenavigatorusa.data.entities.folder.SelectedFolders
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.DbFoldersRepositoryImpl as FolderRepository3
import com.alsatra.wellsitenavigatorusa.data.repositories.MarkerFolderRepository
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * View model for one folder's favorites, keyed by folderId; loading runs on Dispatchers.IO, and
 * results go back through LiveData, SingleLiveEvent fields or callbacks that most methods run on
 * the main thread.
 */
open class FolderFavoritesViewModel(
    private val app: WellsiteApplication,
    private val folderId: Long
) : AndroidViewModel(app) {

    private val gson = Gson()

    /**
     * Built with null as its second argument, so loadFavorites creates its own FavoriteRepository2
     * that also receives the read-only database.
     */
    private val favoritesRepository =
        FavoriteRepository2(
            WellsiteDatabase.getInstance(app.applicationContext),
            null
        )
    private val folderRepository = MarkerFolderRepository(WellsiteDatabase.getInstance(app.applicationContext))
    private val favoriteFolderRepository = EntranceRepository2(WellsiteDatabase.getInstance(app.applicationContext))
    private val selectedFoldersRepository = FolderRepository3(WellsiteDatabase.getInstance(app.applicationContext))
    /**
     * Separate from favoritesRepository: this one handles the calls that take the stored access
     * token, while favoritesRepository works on the local database.
     */
    private val favoriteRepository = FavoriteRepository
    private val preferences = app.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * Holds the full folder list sorted by nickname; searches filter from here so clearing the
     * query can restore everything.
     */
    val favoritesLiveData = MutableLiveData<List<MyLocation>?>()
    /**
     * What the screen shows: it mirrors favoritesLiveData once loadFavorites has wired it, and
     * searchFavoritesInFolder overwrites it with filtered results.
     */
    val favoritesSource = MediatorLiveData<List<MyLocation>?>()

    val isFavoriteState = SingleLiveEvent<Boolean>()
    val editFavoriteResult = SingleLiveEvent<ActionFolderFavoritesFragmentToNewOrEditFavoriteSheetModalFragment>()
    val loadingState = SingleLiveEvent<Boolean>()
    val navigateEvent = SingleLiveEvent<Intent>()

    open fun navigateToMarkerOnMap(id: String) {

        val intent = Intent("broadcast_navigate_tab")
            .putExtra("navigate_to_tab", Tabs.MAP)
            .putExtra("marker_id", id)
            .putExtra("marker_card_type", MarkerType.API_MARKER)

        // postValue lets this be called from any thread.
        navigateEvent.postValue(intent)
    }

    /** Shows the folder's favorites whose nickname or name holds the text, ignoring case. */
    fun searchFavoritesInFolder(text: String) {
        // For example, "  Pump " becomes "pump"; a blank query shows the whole list again, and a
        // null list stays null.
        val query = text.trim().lowercase()
        val favorites = favoritesLiveData.value
        favoritesSource.value = if (query.isEmpty()) favorites else favorites?.filter {
            (it.nickname ?: it.name).lowercase().contains(query)
        }
    }

    fun loadFavorites() {
        val database = WellsiteDatabase.getInstance(app.applicationContext)
        val favoriteRepository = FavoriteRepository2(
            database,
            WellsiteDatabaseReadOnly.instance
        )

        // MediatorLiveData rejects adding the same source again with a different observer, so each
        // repeated load removes the old link first.
        favoritesSource.removeSource(favoritesLiveData)

        favoritesSource.addSource(favoritesLiveData) { favorites ->
            favoritesSource.value = favorites
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Marker details come from the read-only database; without it the list is null
            val readOnlyDatabase = favoriteRepository.readOnlyDatabase
            // Favorites whose marker is not found in the read-only database are dropped by
            // mapNotNull; each kept marker takes the favorite's parsed colour and nickname.
            val favorites = readOnlyDatabase?.let { readOnly ->
                favoriteRepository.getFavoritesForFolder(folderId)!!.mapNotNull {
                    readOnly.markerDao().getMarkerById(it.markerId)
                        ?.toMyLocation(EnumParsers.toFavoriteColor(it.color))
                        ?.apply {
                            nickname = it.nickname
                        }
                }
            }
            // sortedBy places favorites with a null nickname first; postValue is needed because
            // this runs on the IO dispatcher.
            favoritesLiveData.postValue(favorites?.sortedBy { it.nickname })
        }
    }

    fun deleteFavorite(
        id: String,
        callback: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The local delete happens first and is not rolled back if the remote call below
            // fails.
            favoritesRepository.deleteFavorite(id)

            try {
                // A missing token or an id that is not an integer throws here; the error is logged
                // and the method still goes on.
                val accessToken = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN)!!
                val markerId = id.toInt()
                favoriteRepository.removeFavoriteById(accessToken, markerId)
            } catch (ex: Exception) {
                Timber.tag("Marker").e(ex)
            }

            // Posted on every path, success or failure, so the loading indicator always clears
            // before the callback.
            loadingState.postValue(false)

            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    fun deleteFavoriteFromFolder(
        id: String,
        callback: () -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Removes only this folder's link for the marker; the favorite and its other folder
            // links stay.
            folderRepository.database.customMarkerDao()
                .deleteByMarkerAndMwl(id.toInt(), folderId)
            // The favorite is marked local before the remote update and marked completed only
            // after a successful response, so a failed or thrown update leaves the local mark.
            favoritesRepository.markFavoriteLocal(id)

            try {
                val myFav = favoritesRepository.getFavorite(id)!!
                // Rebuilds the folder list from the links that remain after the deletion above;
                // entries that are null or have no onlineId are skipped.
                val folderIds = selectedFoldersRepository.getFolderOptions(id)
                    .mapNotNullTo(arrayListOf()) { it?.onlineId }

                val accessToken = preferences.get<String>(PreferenceHelper.Key.ACCESS_TOKEN)!!

                // A null nickname is sent as an empty string.
                val body = FavoriteBody(
                    markerId = id.toInt(),
                    nickname = myFav.nickname ?: "",
                    color = myFav.color,
                    folders = folderIds,
                    rootFolder = myFav.mainFolder
                )

                val result = favoriteRepository.updateFavorite(accessToken, body)

                // An unsuccessful response is not logged or retried; only an exception reaches the
                // catch.
                if (result.isSuccessful) {
                    favoritesRepository.markFavoriteCompleted(id)

                }
            } catch (ex: Exception) {
                Timber.tag("Favorite").e(ex)
            }

            loadingState.postValue(false)

            withContext(Dispatchers.Main) {
                callback()
            }
        }
    }

    fun editFavorite(markerId: String, name: String, nickname: String?) {
        // The earlier colour and folders are read on IO before the sheet arguments are posted.
        viewModelScope.launch(Dispatchers.IO) {
            editFavoriteResult.postValue(
                ActionFolderFavoritesFragmentToNewOrEditFavoriteSheetModalFragment(
                    markerId = markerId,
                    markerName = name,
                    markerNickname = nickname,
                    previousColor = favoritesRepository.getFavoriteColor(markerId),
                    previousFolders = SelectedFolders(
                        selectedFoldersRepository.getFolderOptions(markerId)
                    )
                )
            )
        }
    }

    fun isFavoriteInOneFolder(markerId: String, callback: (Boolean) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The boolean comes straight from canRemoveFavorite and is handed to the callback on
            // the main thread.
            val isInOneFolder = favoritesRepository.canRemoveFavorite(markerId)
            withContext(Dispatchers.Main) {
                callback(isInOneFolder)
            }
        }
    }

    fun onShareFavoriteClicked(
        markerId: String,
        nickname: String?,
        color: FavoriteColors,
        selectedLayer: String?,
        callback: (link: String?, appName: String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val entrances = favoriteFolderRepository.getEntrancesByMarkerId(
                markerId = markerId
            )
            // With no entrances, an empty string is encoded instead of JSON, so the link always
            // carries an entrances value.
            val observationEntrancesJSON =
                if (!entrances.isNullOrEmpty()) gson.toJson(entrances) else ""
            // NO_WRAP keeps the Base64 text on one line, with no newline breaking the link
            // parameter.
            val encodeForFavorite =
                Base64.encodeToString(
                    observationEntrancesJSON.toByteArray(),
                    Base64.NO_WRAP
                )
            // Unlike the other callbacks here, this method does not switch to the main thread
            // itself; when and where the callback runs is up to DeepLinkHelper.
            DeepLinkHelper.shareFavoriteLink(
                markerId = markerId,
                nickname = nickname,
                color = color.value,
                layer = selectedLayer ?: "",
                entrances = encodeForFavorite,
                context = app.applicationContext,
                callback = callback
            )
        }
    }
}
