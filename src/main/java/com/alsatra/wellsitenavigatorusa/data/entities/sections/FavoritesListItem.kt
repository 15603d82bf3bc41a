/*
 * Models each row of a favorites list as a closed set: a header title, a folder, a favorite
 * location or the add-folder button.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.sections

import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation

sealed class FavoritesListItem {
    data class SectionHeader(val title: String) : FavoritesListItem()
    data class FolderItem(val folder: Folder) : FavoritesListItem()
    data class FavoriteItem(val favorite: MyLocation) : FavoritesListItem()
    /**
     * An object, so every add-folder row is one shared instance.
     */
    object AddFolderButton : FavoritesListItem()
}
