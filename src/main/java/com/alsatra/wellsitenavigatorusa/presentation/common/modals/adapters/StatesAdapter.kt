/*
 * Shows a list of states with a check mark on selected rows and passes row taps to onSelect.
 * Selection is kept in a SelectionTracker tied to this adapter. submitList rebuilds that selection
 * from state ids before handing the list to ListAdapter, and selectAll and deselectAll change it
 * later. A null entry is the all-states row: it shows the all_states string and is never drawn
 * checked.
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
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import app.databinding.StatesItemBinding

class StatesAdapter(
    val onSelect: (Int) -> Unit
) : ListAdapter<State, StatesAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Selection is kept by adapter position, so it has to be rebuilt whenever the list order
     * changes, as submitList does.
     */
    private val selectionTracker = SelectionTracker(this, false, true)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.states_item, parent, false)
        return ViewHolder(StatesItemBinding.bind(view))
    }

    inner class ViewHolder(private val binding: StatesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private var state: State? = null

        init {
            itemView.setOnClickListener {
                // The caller hears about the tap before the tracker flips the selection at that
                // position.
                onSelect(adapterPosition)
                selectionTracker.toggleSelection(adapterPosition, true)
            }
        }

        fun bind(state: State?) {
            this.state = state
            val stateName = state?.name ?: itemView.context.getString(R.string.all_states)
            binding.stateName.text = stateName
            // Uses the holder's current adapter position, not the item. A null state stays
            // unchecked even when its position is selected, as it is after selectAll.
            val isChecked = state != null && selectionTracker.isSelected(adapterPosition)
            binding.statesListItemChecked.visibility = if (isChecked) View.VISIBLE else View.GONE
        }
    }

    fun deselectAll() {
        selectionTracker.clearSelection(true)
    }

    fun selectAll() {
        selectionTracker.clearSelection(false)
        // After the clear, each index below itemCount is toggled once, including the index of a
        // null all-states row.
        for (index in 0..<this.itemCount) {
            selectionTracker.toggleSelection(index, true)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun submitList(list: List<State?>, selectedStates: List<String>) {
        selectionTracker.clearSelection(false)
        // Example: for list [null, a, b] and ids ["b"], only index 2 is toggled. An id with no
        // matching item is skipped.
        selectedStates.forEach { selectedState ->
            list.find { item -> item?.id == selectedState }?.let { found ->
                val index = list.indexOf(found)
                selectionTracker.toggleSelection(index, false)
            }
        }
        // Null entries stay in the list; the cast only changes the static type.
        super.submitList(list as List<State>)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<State>() {
            override fun areItemsTheSame(oldItem: State, newItem: State): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: State, newItem: State): Boolean {
                return oldItem == newItem
            }
        }
    }
}
