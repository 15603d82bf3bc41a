/*
 * Binds a list of saved locations to favorite rows in a RecyclerView, with ListAdapter diffing
 * list updates. The two constructor flags choose the row layout and are also handed to each view
 * holder, along with a FolderFavoritesAction built from this adapter. Each bind fills a title, a
 * colored favorite icon and a description. Checkbox visibility is set only for holders whose
 * showActions is true.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback

class FolderFavoritesAdapter(
    val selectable: Boolean,
    val checkboxVisible: Boolean,
    val onResultClickListener: FolderFavoritesCallback
) : ListAdapter<MyLocation, FavoritesViewHolder>(ItemDiffCallback<MyLocation>(3)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesViewHolder {
        return FavoritesViewHolder(
            LayoutInflater.from(parent.context).inflate(
                if (selectable) R.layout.item_favorites_geometry_selectable else R.layout.item_favorites_geometry,
                parent,
                false
            ),
            selectable,
            checkboxVisible,
            FolderFavoritesAction(this, 1)
        )
    }

    override fun onBindViewHolder(holder: FavoritesViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.itemView) {
            val checkbox = findViewById<CheckBox>(R.id.checkbox)
            findViewById<TextView>(R.id.title)?.apply {
                // A nickname that is null or empty falls back to the location name, e.g. nickname
                // "" with name "Pad 7" shows "Pad 7".
                text = if (item.nickname.isNullOrEmpty()) {
                    item.name
                } else {
                    item.nickname
                }
            }
            findViewById<ImageView>(R.id.icon_color)?.apply item@{
                val icon = when (item.color) {
                    FavoriteColors.BLUE -> R.drawable.ic_favorite_blue_24
                    FavoriteColors.RED -> R.drawable.ic_favorite_red_24
                    FavoriteColors.GREEN -> R.drawable.ic_favorite_green_24
                    FavoriteColors.ORANGE -> R.drawable.ic_favorite_orange_24
                    FavoriteColors.PURPLE -> R.drawable.ic_favorite_purple_24
                    FavoriteColors.WHITE -> R.drawable.ic_favorite_white_24
                    FavoriteColors.YELLOW -> R.drawable.ic_favorite_yellow_24
                    FavoriteColors.BLACK -> R.drawable.ic_favorite_black_24
                    else -> {
                        R.drawable.ic_favorite_gray_24
                    }
                }
                setImageResource(icon)

            }
            findViewById<TextView>(R.id.description)?.apply {
                text = item.description
            }
            // When showActions is false the checkbox visibility is not touched, so it keeps
            // whatever the layout or an earlier bind of this recycled holder left.
            if (holder.showActions) {
                if (checkboxVisible) {
                    checkbox?.visibility = View.VISIBLE
                } else {
                    checkbox?.visibility = View.GONE
                }
            }
        }

    }

}
