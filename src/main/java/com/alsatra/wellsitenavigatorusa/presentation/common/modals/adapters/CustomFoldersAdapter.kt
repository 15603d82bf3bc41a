/*
 * Lists custom folders with a check icon so that one or several can be picked, depending on
 * singleSelection. A null folder is held as a "Main folder" entry with folderId Long.MIN_VALUE,
 * because the ListAdapter holds only non-null items. submitList builds that entry and getSelected
 * maps it back to null. The SelectionTracker works by position, so submitList sets the selection
 * against the new list before submitting it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.SelectionTracker
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import app.databinding.IconTextItemBinding

class CustomFoldersAdapter(
        singleSelection: Boolean
) : ListAdapter<CustomFolderWithMarkers, CustomFoldersAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * singleSelection is passed straight to the tracker that every inner ViewHolder clicks and
     * reads.
     */
    private val selectionTracker = SelectionTracker(this, singleSelection, true)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = IconTextItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: IconTextItemBinding) :
            RecyclerView.ViewHolder(binding.rootLayout) {

        private var folder: CustomFolderWithMarkers? = null

        init {
            itemView.setOnClickListener {
                selectionTracker.toggleSelection(adapterPosition, true)
            }
        }

        fun bind(folder: CustomFolderWithMarkers?) {
            this.folder = folder
            with(binding) {
                labelText.text = folder?.name ?: itemView.context.getString(R.string.no_folder)
                // The label falls back to the no_folder string only for a null item, and the icon
                // shows only for a non-null, selected row.
                iconImage.isVisible = folder != null && selectionTracker.isSelected(adapterPosition)
            }
        }
    }

    /**
     * Results follow the order of getSelectedPositions and index into currentList, so they reflect
     * the list ListAdapter last applied.
     */
    fun getSelected(): List<CustomFolderWithMarkers?> =
            selectionTracker.getSelectedPositions().map {
                currentList[it].let {
                    // Long.MIN_VALUE marks the main (null) folder
                    if (it.folderId == Long.MIN_VALUE) null
                    else it
                }
            }

    /**
     * For example, list [null, F(id 7)] with selectedFolders [null] gives items [Main
     * folder(Long.MIN_VALUE), F] and toggles position 0.
     */
    fun submitList(list: List<CustomFolderWithMarkers?>, selectedFolders: List<Long?>) {
        selectionTracker.clearSelection(false)
        val allItems = ArrayList<CustomFolderWithMarkers>(list.size)
        list.forEach {
            allItems.add(
                    it ?: CustomFolderWithMarkers(
                            Long.MIN_VALUE,
                            "Main folder",
                            null,
                            0
                    )
            )
        }
        selectedFolders.forEach {
            val id = it ?: Long.MIN_VALUE
            // Only the first folder with a matching id is toggled. Unknown ids are skipped, and an
            // id listed twice toggles the same position twice.
            allItems.find { folder -> folder.folderId == id }?.let { folder ->
                selectionTracker.toggleSelection(allItems.indexOf(folder), false)
            }
        }
        submitList(allItems)
    }

    companion object {
        /**
         * Rows count as the same folder when folderId matches. Contents are compared with ==, so
         * any unequal field rebinds the row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CustomFolderWithMarkers>() {
            override fun areItemsTheSame(
                oldItem: CustomFolderWithMarkers,
                newItem: CustomFolderWithMarkers
            ) = oldItem.folderId == newItem.folderId

            override fun areContentsTheSame(
                oldItem: CustomFolderWithMarkers,
                newItem: CustomFolderWithMarkers
            ) = oldItem == newItem
        }
    }
}
