/*
 * Lets DiffUtil match favorites list rows between submissions. Two rows count as the same item
 * only when they have the same subtype and the same key: the header title, the favorite id or the
 * folder's folderId. Any two add-folder buttons always match. Contents are compared with equals,
 * which decides whether a matched row is redrawn.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import androidx.recyclerview.widget.DiffUtil
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoritesListItem

class FavoritesItemDiffCallback : DiffUtil.ItemCallback<FavoritesListItem>() {
    override fun areItemsTheSame(
        oldItem: FavoritesListItem,
        newItem: FavoritesListItem,
    ): Boolean {
        return when {
            oldItem is FavoritesListItem.SectionHeader && newItem is FavoritesListItem.SectionHeader -> {
                oldItem.title == newItem.title
            }

            oldItem is FavoritesListItem.FavoriteItem && newItem is FavoritesListItem.FavoriteItem -> {
                oldItem.favorite.id == newItem.favorite.id
            }

            oldItem is FavoritesListItem.FolderItem && newItem is FavoritesListItem.FolderItem -> {
                oldItem.folder.folderId == newItem.folder.folderId
            }

            oldItem is FavoritesListItem.AddFolderButton && newItem is FavoritesListItem.AddFolderButton -> {
                true
            }

            else -> false
        }
    }

    override fun areContentsTheSame(
        oldItem: FavoritesListItem,
        newItem: FavoritesListItem,
    ): Boolean{
        return oldItem == newItem
    }
}
