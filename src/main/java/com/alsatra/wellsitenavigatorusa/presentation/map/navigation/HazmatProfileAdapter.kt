package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.alsatra.wellsitenavigatorusa.common.utils.SelectionTracker
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback
import app.databinding.ItemLoadingBinding

/**
 * Lists hazmat profiles by name, with at most one selected at a time.
 */
class HazmatProfileAdapter: ListAdapter<HazmatProfile, HazmatProfileViewHolder>(DIFF_CALLBACK) {

    /**
     * Single selection, so toggling one row clears any previously selected row.
     */
    val selectionHelper = SelectionTracker(
        adapter = this,
        withSingleSelection = true,
        selectableItem = true
    )

    companion object {
        // Profiles are matched by name, so two profiles sharing a name count as the same row.
        val DIFF_CALLBACK = ItemDiffCallback<HazmatProfile> (
            itemsTheSame = { oldItem, newItem -> oldItem.profileName == newItem.profileName },
            contentsTheSame = { oldItem, newItem -> oldItem == newItem }
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HazmatProfileViewHolder =
        HazmatProfileViewHolder(
            adapter = this,
            binding = ItemLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun onBindViewHolder(holder: HazmatProfileViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            titleView.text = item.profileName
            // The checked state is read from the tracker by position, so the tracker must stay in
            // step with the list order.
            checkBox.isChecked = selectionHelper.isSelected(holder.adapterPosition)
        }
    }

}
