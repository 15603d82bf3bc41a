package com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters

import androidx.recyclerview.widget.DiffUtil
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors

/** Colours are enum constants, so a colour is the same item and unchanged exactly when equal. */
class ColorsDiffCallback : DiffUtil.ItemCallback<FavoriteColors>() {
    override fun areItemsTheSame(oldItem: FavoriteColors, newItem: FavoriteColors): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: FavoriteColors, newItem: FavoriteColors): Boolean = oldItem == newItem
}
