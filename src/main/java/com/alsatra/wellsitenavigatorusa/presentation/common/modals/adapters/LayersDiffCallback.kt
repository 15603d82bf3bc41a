package com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters

import androidx.recyclerview.widget.DiffUtil
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer

/**
 * Layers are the same item when their ids match, and unchanged when all their fields match.
 */
class LayersDiffCallback : DiffUtil.ItemCallback<MyLayer>() {
    override fun areItemsTheSame(oldItem: MyLayer, newItem: MyLayer): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: MyLayer, newItem: MyLayer): Boolean = oldItem == newItem
}
