/*
 * Holds one hazmat profile row and sends taps on either the whole row or its check box to the
 * adapter's selection tracker, keyed by the row's current adapter position.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemLoadingBinding

class HazmatProfileViewHolder(
    private val adapter: HazmatProfileAdapter,
    val binding: ItemLoadingBinding,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.apply {
            root.setOnClickListener {
                adapter.selectionHelper.toggle(adapterPosition)
            }
            checkBox.setOnClickListener {
                adapter.selectionHelper.toggle(adapterPosition)
            }
        }
    }

}
