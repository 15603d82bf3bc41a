/*
 * Handles callbacks from the favorites screen, with type choosing what is done with the single
 * argument. Type 0 shares a folder link, and type 1 navigates. Type 2 flattens folder sections
 * into adapter rows. Any other type rebuilds one folder's markers from database favorites and
 * replaces that folder in the view model's favoriteMarkers list. Each branch casts obj to the type
 * it expects, so the type must match what the caller passes.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteFolderData
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.FavoriteNormalData
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoriteFolderSection
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoriteFolderSectionType
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoritesListItem
import app.database.queries.DatabaseFavorite
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment as Navigation
import kotlin.jvm.functions.Function1
import androidx.navigation.fragment.findNavController

class FavoritesCallbackFunction(
    private val fragment: FavoritesFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(obj: Any?) {
        when (type) {
            // The second argument marks the shared item as a folder, in contrast to the layer
            // string ShareIntentFunction forwards.
            0 -> fragment.sendShareIntent(obj as String, "folder")
            1 -> {
                val directions = obj as NavDirections?
                val controller = fragment.findNavController()
                // A null NavDirections throws NullPointerException here instead of being ignored.
                controller.navigate(directions!!)
            }
            2 -> {
                val viewModel = fragment.viewModel
                // A null section list gives an empty adapter list, which clears the screen.
                val sections = (obj as List<FavoriteFolderSection>?) ?: emptyList()
                // The fragment's arguments switch the list into check mode; with no arguments at
                // all, the mode is off.
                val showChecks = if (fragment.arguments != null) {
                    fragment.requireArguments().getBoolean("showChecks", false)
                } else {
                    false
                }

                // Flatten the sections into list rows; a section without rows gets no header
                val data = ArrayList<FavoritesListItem>()
                for (section in sections) {
                    val rows = ArrayList<FavoritesListItem>()
                    when (section.type) {
                        FavoriteFolderSectionType.FOLDER -> {
                            val folders = if (showChecks) {
                                // In check mode, folders with a size of 0 are hidden; a null size
                                // throws here.
                                section.folders.filter { it.size!! > 0 }
                            } else {
                                section.folders
                            }
                            for (folder in folders) {
                                rows.add(FavoritesListItem.FolderItem(folder))
                            }
                        }
                        FavoriteFolderSectionType.FAVORITE -> {
                            for (favorite in section.favorites) {
                                rows.add(FavoritesListItem.FavoriteItem(favorite))
                            }
                        }
                        FavoriteFolderSectionType.ADD_FOLDER -> {
                            // The add-folder button appears only outside check mode, so in check
                            // mode an ADD_FOLDER section has no rows and gets no header.
                            if (!showChecks) {
                                rows.add(FavoritesListItem.AddFolderButton)
                            }
                        }
                    }

                    if (rows.isNotEmpty()) {
                        // Example: a FOLDER section titled "Folders" with folder sizes 0 and 3,
                        // then an ADD_FOLDER section, in check mode gives the header "Folders" and
                        // one folder row. A null title keeps the rows but adds no header.
                        section.title?.let { title ->
                            data.add(FavoritesListItem.SectionHeader(title))
                        }
                        data.addAll(rows)
                    }
                }
                // If the adapter is not set yet, the rows are dropped without an error.
                fragment.adapter?.submitList(data)
            }
            else -> {
                val pair = obj as Pair<*, *>
                val viewModel = fragment.viewModel
                // The folder id arrives as any Number and is widened to Long to compare with
                // folder ids.
                val folderId = (pair.first as Number).toLong()
                val favoritesList = pair.second as List<DatabaseFavorite>

                // Take the last folder with a matching id, or the first folder if none matches
                val allFolders = viewModel.favoriteMarkers
                var index = 0
                // Example: with ids [5, 7, 5] and folderId 5, index ends at 2; with folderId 9,
                // nothing matches and index stays 0.
                allFolders.forEachIndexed { i, folder ->
                    if (folder.id == folderId) {
                        index = i
                    }
                }
                val folder = allFolders[index]
                // The copy gets new markers, so the folder taken from the list does not have its
                // markers changed.
                val updatedFolder = folder.copy()

                val markers = ArrayList<FavoriteNormalData>()
                for (fav in favoritesList) {
                    // Any stored colour value that matches none of the listed colours is shown as
                    // DEFAULT.
                    val color = when (fav.color) {
                        FavoriteColors.WHITE.value -> FavoriteColors.WHITE
                        FavoriteColors.BLACK.value -> FavoriteColors.BLACK
                        FavoriteColors.BLUE.value -> FavoriteColors.BLUE
                        FavoriteColors.GREEN.value -> FavoriteColors.GREEN
                        FavoriteColors.YELLOW.value -> FavoriteColors.YELLOW
                        FavoriteColors.ORANGE.value -> FavoriteColors.ORANGE
                        FavoriteColors.RED.value -> FavoriteColors.RED
                        FavoriteColors.PINK.value -> FavoriteColors.PINK
                        else -> FavoriteColors.DEFAULT
                    }
                    // The marker id becomes the string id, a null nickname becomes an empty name,
                    // and two fields are left null.
                    markers.add(
                        FavoriteNormalData(
                            fav.markerId.toString(),
                            fav.nickname ?: "",
                            null,
                            null,
                            color
                        )
                    )
                }
                updatedFolder.markers = markers
                // Removing and then adding moves the updated folder to the end of favoriteMarkers
                // instead of keeping its old position.
                allFolders.remove(folder)
                allFolders.add(updatedFolder)
            }
        }
    }
}
