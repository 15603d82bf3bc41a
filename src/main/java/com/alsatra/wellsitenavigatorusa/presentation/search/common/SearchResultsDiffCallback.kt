/*
 * Tells ListAdapter how to diff SearchListable lists: rows are matched by id, and a matched row is
 * rebound only when one of its five displayed fields differs.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.common

import androidx.recyclerview.widget.DiffUtil
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable

class SearchResultsDiffCallback : DiffUtil.ItemCallback<SearchListable>() {

    override fun areItemsTheSame(oldItem: SearchListable, newItem: SearchListable): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Each field is compared by value with ==, including distance.
     */
    override fun areContentsTheSame(oldItem: SearchListable, newItem: SearchListable): Boolean {
        return oldItem.name == newItem.name &&
                oldItem.latitude == newItem.latitude &&
                oldItem.longitude == newItem.longitude &&
                oldItem.description == newItem.description &&
                oldItem.distance == newItem.distance
    }
}
