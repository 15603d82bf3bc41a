/*
 * Lists Role entries by their function text and puts a check mark on the selected one, with the
 * selection held in a single SelectionTracker that every holder shares. submitList takes a role
 * id, clears the tracker and seeds it with the positions whose id matches before handing the list
 * to ListAdapter. Taps toggle positions through the tracker, and getSelectedRole maps the first
 * selected position back to its Role.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.common.utils.SelectionTracker
import com.alsatra.wellsitenavigatorusa.domain.entities.user.Role
import app.databinding.IconLabelItemBinding

class RolesAdapter() :
    ListAdapter<Role, RolesAdapter.ViewHolder>(
        RoleDiffCallback()
    ) {

    /**
     * Built with the same arguments that OptionsAdapter uses when multipleSelection is false.
     */
    private val selectionTracker = SelectionTracker(this, true, true)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val layer = getItem(position)
        holder.bind(layer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, selectionTracker)
    }

    fun getSelectedRole(): Role? {
        return selectionTracker.getSelectedPositions().firstOrNull()?.let {
            getItem(it)
        }
    }

    /**
     * Unlike the OptionsAdapter overloads, this always clears first, so an id that matches no role
     * leaves nothing selected.
     */
    fun submitList(list: List<Role>, selectedRole: String) {
        selectionTracker.clearSelection(false)
        for (i in 0 until list.count()) {
            if (list[i].id == selectedRole) {
                selectionTracker.toggleSelection(i, false)
            }
        }
        submitList(list)
    }

    class ViewHolder private constructor(
        private val binding: IconLabelItemBinding,
        private val selectionTracker: SelectionTracker
    ) :
        RecyclerView.ViewHolder(binding.rootLayout) {

        /**
         * ViewHolder is a nested class, not an inner one, so it gets the tracker through from
         * instead of reaching the adapter's field.
         */
        init {
            itemView.setOnClickListener {
                selectionTracker.toggleSelection(adapterPosition, true)
            }
        }

        fun bind(item: Role) {
            binding.labelText.text = item.function
            // The check mark shows only while the tracker marks this holder's current position as
            // selected.
            binding.roleListItemChecked.visibility = when(selectionTracker.isSelected(adapterPosition)) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }

        companion object {
            fun from(parent: ViewGroup, selectionTracker: SelectionTracker): ViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = IconLabelItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
                return ViewHolder(
                    binding,
                    selectionTracker
                )
            }
        }
    }
}
