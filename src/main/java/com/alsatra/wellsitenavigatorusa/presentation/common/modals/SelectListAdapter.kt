/*
 * Lists strings with a check mark on selected rows and reports taps by position. submitList(list,
 * selected) marks the first entry equal to selected in the SelectionTracker before handing the
 * list to ListAdapter. A tap calls onSelectItem and then toggles the tracker, and bind shows the
 * check mark from the tracker's state.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.common.utils.SelectionTracker
import app.databinding.IconLabelItemBinding

internal class SelectListAdapter(
    val onSelectItem: (Int) -> Unit,
) : ListAdapter<String, SelectListAdapter.ViewHolder>(DIFF_CALLBACK) {
    companion object {
        /**
         * Strings are compared by value for both identity and content, so two equal strings in one
         * list count as the same item.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<String> =
            object : DiffUtil.ItemCallback<String>() {
                override fun areItemsTheSame(
                    oldItem: String,
                    newItem: String,
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: String,
                    newItem: String,
                ): Boolean = oldItem == newItem
            }

        private fun handleItemClicked(
            adapter: SelectListAdapter,
            holder: ViewHolder,
            view: View,
        ) {
            // The position is reported before the selection toggles, so onSelectItem runs while
            // the previous selection state is still in place.
            adapter.onSelectItem(holder.adapterPosition)
            adapter.selectionTracker.toggleSelection(holder.adapterPosition, true)
        }
    }

    private val selectionTracker =
        SelectionTracker(this, true, true)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = IconLabelItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    fun submitList(
        list: List<String>,
        selected: String,
    ) {
        selectionTracker.clearSelection(false)
        // Example: list [A, B, C] with selected B marks index 1, and a selected value missing from
        // the list leaves nothing marked. indexOf returns the first match, which is the same entry
        // firstOrNull found.
        list.firstOrNull { it == selected }?.let {
            selectionTracker.toggleSelection(list.indexOf(it), false)
        }

        // Resolves to ListAdapter's one-argument submitList, not this overload.
        submitList(list)
    }

    /**
     * ViewHolder for a list item.
     *
     */
    inner class ViewHolder(
        private val binding: IconLabelItemBinding,
    ) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            binding.rootLayout.setOnClickListener { view ->
                handleItemClicked(this@SelectListAdapter, this, view)
            }
        }

        /**
         * Binds the ViewHolder with its associated item.
         */
        fun bind(item: String) {
            binding.labelText.text = item
            // The check mark follows the tracker's state for adapterPosition, so a row shows it
            // only while the tracker holds that position.
            binding.roleListItemChecked.visibility =
                if (selectionTracker.isSelected(adapterPosition)) View.VISIBLE else View.GONE
        }
    }
}
