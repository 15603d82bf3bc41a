/*
 * Builds the favorites screen's section list and publishes it through LiveData. A user-features
 * preference decides whether folders come from the company query (by layer) or the user query (by
 * layer and user id). Each stored favorite is resolved to a marker in the read-only database, and
 * each folder gets its favorite count. Three sections are assembled in fixed order, filtered by
 * isFolderVisible, posted to sectionsState and relayed to favoriteEvents. When readOnlyDatabase is
 * null, null is posted instead of a list.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesEnum
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoriteFolderSection
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoriteFolderSectionType
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2 as FavoritesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoritesViewModel.loadFavoriteFolderSections(
    favoritesRepository: FavoritesRepository,
    userId: Int,
    selectedLayer: String
) {

    // A missing preference gives an empty list and so false; malformed JSON, or a null result that
    // trips the !!, also falls to false, which selects the per-user folder query.
    val hasFavoritesMainFolderFeature = try {
        val key = PreferenceHelper.Key.USER_FEATURES.key
        val listType = object : TypeToken<List<String>>() {}.type
        val parsedList = preferences.getString(key, null)?.let {
            Gson().fromJson<List<String>>(it, listType)!!
        } ?: emptyList()

        parsedList.contains(UserFeaturesEnum.GLOBAL_COMPANY_FAVORITES.key)
    } catch (ex: Exception) {
        false
    }

    val database = favoritesRepository.db
    val featuredVersion = favoritesRepository.readOnlyDatabase

    val sections = featuredVersion?.let {
        val favorites = database.settingsDao().getAllFavorites()

        // A favorite is dropped when its marker is absent from the read-only database or when
        // MyLocation.fromMarker returns null.
        val myLocationFavorites = favorites.mapNotNull {
            featuredVersion.markerDao().getMarker(it.markerId)?.let { marker ->
                MyLocation.fromMarker(
                    marker, EnumParsers.parseFavoriteColor(
                        it.color
                    )
                )?.apply {
                    nickname = it.nickname
                }
            }
        }

        // With the company-wide feature, folders are shared per layer instead of per user
        val mainFolderContents = if (hasFavoritesMainFolderFeature) {
            Folder.fromEntities(database.folderDao().getCompanyFolders(selectedLayer))
        } else {
            Folder.fromEntities(database.folderDao().getUserFolders(selectedLayer, userId))
        }

        // One query per folder; size becomes the number of favorites linked to that folder id.
        for (folder in mainFolderContents) {
            val markers = database.folderFavoriteDao().getFavoritesInFolder(folder.folderId)
            folder.size = markers.size
        }

        val folderSection = FavoriteFolderSection(
            title = null,
            type = FavoriteFolderSectionType.FOLDER,
            favorites = emptyList(),
            folders = mainFolderContents.sortedWith(compareBy { it.name })
        )

        // Order is folders, favorites, then the add-folder row; the favorites header is shown only
        // when at least one folder precedes it.
        listOf(
            folderSection,
            FavoriteFolderSection(
                title = if (mainFolderContents.isEmpty()) null else "Favorites in the main folder",
                type = FavoriteFolderSectionType.FAVORITE,
                favorites = myLocationFavorites.sortedWith(compareBy { it.nickname }),
                folders = emptyList()
            ),
            FavoriteFolderSection(
                title = null,
                type = FavoriteFolderSectionType.ADD_FOLDER,
                favorites = emptyList(),
                folders = emptyList()
            )
        )
    }

    // A null section list stays null rather than becoming empty.
    val filteredSections = sections?.filter {
        isFolderVisible(it)
    }

    sectionsState.postValue(filteredSections)

    // MediatorLiveData source changes belong on the main thread. The old source is removed first
    // because re-adding the same source with a new observer lambda throws.
    withContext(Dispatchers.Main) {
        favoriteEvents.removeSource(sectionsState)

        favoriteEvents.addSource(sectionsState) {
            // toList hands observers a new list instance on each change.
            favoriteEvents.postValue(it?.toList())
        }
    }

}
