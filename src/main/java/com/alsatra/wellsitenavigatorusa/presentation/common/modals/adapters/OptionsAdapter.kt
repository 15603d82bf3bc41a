/*
 * Shows a list of strings with a check mark on the selected rows, keeping the selection as
 * positions in a SelectionTracker. Callers submit a list with an optional preselection, and the
 * tracker is cleared and seeded with the matching positions before the list goes to ListAdapter.
 * Each tap toggles the tapped position through the tracker, and bind shows the check mark from the
 * tracker's state. Callers read the result back as the first selected string or as a list of
 * positions.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.SelectionTracker
import app.databinding.IconLabelItemBinding

class OptionsAdapter(multipleSelection: Boolean = false) :
    ListAdapter<String, OptionsAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The tracker is given this adapter and the negation of multipleSelection, so the default
     * false passes true.
     */
    private val selectionTracker = SelectionTracker(this, !multipleSelection, true)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = getItem(position)
        holder.bind(option)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = IconLabelItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Maps the first selected position back to its string, or returns null when nothing is
     * selected.
     */
    fun getSelectedOption(): String? {
        return selectionTracker.getSelectedPositions().firstOrNull()?.let {
            getItem(it)
        }
    }

    /**
     * Returns positions, not strings, which index into the list that was last submitted.
     */
    fun getSelectedOptions(): List<Int> {
        return selectionTracker.getSelectedPositions()
    }

    /**
     * A null selection keeps the current selection; otherwise every equal entry is toggled, so
     * ["a","b","a"] with "a" selects positions 0 and 2.
     */
    fun submitList(list: List<String>, selection: String?) {
        if (selection != null) {
            selectionTracker.clearSelection(false)
            for (i in 0 until list.count()) {
                if (list[i] == selection) {
                    selectionTracker.toggleSelection(i, false)
                }
            }
        }
        submitList(list)
    }

    fun submitListMultiple(list: List<String>, selections: List<String>?) {
        if (selections != null) {
            selectionTracker.clearSelection(false)
            for (selection in selections) {
                val found = list.find {
                    it == selection
                }
                if (found != null) {
                    // indexOf returns the first match, so a string that appears twice in list is
                    // selected only at its first position.
                    val index = list.indexOf(found)
                    selectionTracker.toggleSelection(index, false)
                }
            }
        }
        submitList(list)
    }

    companion object {
        /**
         * Strings are compared by value for both identity and content, so an edited string counts
         * as one removal plus one insertion.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
                return oldItem == newItem
            }
        }
    }

    inner class ViewHolder(private val binding: IconLabelItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        private var state: String? = null

        init {
            itemView.setOnClickListener {
                // adapterPosition is read when the tap happens, so the toggle uses the row's
                // position at that moment.
                selectionTracker.toggleSelection(adapterPosition, true)
            }
        }

        fun bind(option: String?) {
            state = option
            binding.labelText.text = option
            binding.roleListItemChecked.visibility =
                when (option != null && selectionTracker.isSelected(adapterPosition)) {
                    true -> View.VISIBLE
                    false -> View.GONE
                }
        }
    }
}
