package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextItemBinding
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.data.entities.sections.FavoritesListItem

/**
 * The favorites tab's one list: section headers, folder rows, favorite rows and the add-folder
 * row. With showChecks the rows are selectable and the edit actions are hidden.
 */
class FavoritesListAdapter(
    private val swipeIsEnabled: Boolean,
    private val showChecks: Boolean,
    private val favoriteCallback: FavoritesFunction,
    private val folderCallback: FavoritesListCallback,
    private val selectionCallback: FavoritesDialogCallback,
) : ListAdapter<FavoritesListItem, RecyclerView.ViewHolder>(FavoritesItemDiffCallback()) {

    // Folder count badges, rendered once per count and shared by all folder rows.
    private val badges = HashMap<String, Bitmap>()

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is FavoritesListItem.SectionHeader -> 0
        is FavoritesListItem.FolderItem -> 1
        is FavoritesListItem.FavoriteItem -> 2
        FavoritesListItem.AddFolderButton -> 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> HeaderViewHolder(inflater.inflate(R.layout.list_item, parent, false))
            1 -> FolderViewHolder(
                inflater.inflate(R.layout.list_item_favorite_folder, parent, false),
                !showChecks,
                showChecks,
                folderCallback,
                badges,
                ImageTextItemBinding.inflate(inflater, parent)
            )
            2 -> FavoriteViewHolder(
                inflater.inflate(
                    if (showChecks) R.layout.item_favorites_geometry_selectable else R.layout.item_favorites_geometry,
                    parent,
                    false
                ),
                swipeIsEnabled && !showChecks,
                showChecks,
                favoriteCallback
            )
            else -> AddFolderViewHolder(inflater.inflate(R.layout.list_item_add_folder, parent, false), selectionCallback)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is FavoritesListItem.SectionHeader -> (holder as HeaderViewHolder).titleView.text = item.title
            is FavoritesListItem.FolderItem -> (holder as FolderViewHolder).apply {
                folder = item.folder
                nameView?.text = item.folder.name
                checkBox?.visibility = if (showChecks) View.VISIBLE else View.GONE
            }
            is FavoritesListItem.FavoriteItem -> (holder as FavoriteViewHolder).apply {
                location = item.favorite
                nicknameView?.text = item.favorite.nickname ?: item.favorite.name
                subtitleView?.text = item.favorite.description
                checkBox?.visibility = if (showChecks) View.VISIBLE else View.GONE
            }
            FavoritesListItem.AddFolderButton -> Unit
        }
    }
}
