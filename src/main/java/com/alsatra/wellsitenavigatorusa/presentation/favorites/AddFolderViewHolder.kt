/*
 * Holds a row view whose taps go to a FavoritesClickListener built with code 5, keeping the
 * add-folder callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AddFolderViewHolder(
    itemView: View,
    val addFolderClickListener: FavoritesDialogCallback
) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener(FavoritesClickListener(this, 5))
    }

}
