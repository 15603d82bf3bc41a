/*
 * Offers Folder entries as a selectable list, single or multiple according to singleSelection.
 * Items must be non-null, so submitList turns each null into a Folder named "Main folder" with
 * folderId Long.MIN_VALUE, and getSelected maps that entry back to null. The SelectionTracker
 * stores positions, so the selection is seeded before the list is handed to ListAdapter. Clicks
 * then toggle it.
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
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import app.databinding.IconTextItemBinding

class FoldersAdapter(
        singleSelection: Boolean
) : ListAdapter<Folder, FoldersAdapter.ViewHolder>(DIFF_CALLBACK) {

    private val selectionTracker = SelectionTracker(this, singleSelection, true)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = IconTextItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ViewHolder(binding)
    }

    inner class ViewHolder(private val binding: IconTextItemBinding) :
            RecyclerView.ViewHolder(binding.rootLayout) {

        private var folder: Folder? = null

        init {
            itemView.setOnClickListener {
                selectionTracker.toggleSelection(adapterPosition, true)
            }
        }

        fun bind(folder: Folder?) {
            this.folder = folder
            with(binding) {
                labelText.text = folder?.name ?: itemView.context.getString(R.string.no_folder)
                // The check icon needs both a non-null folder and a selected position. The label
                // uses the no_folder string when the folder is null.
                iconImage.isVisible = folder != null && selectionTracker.isSelected(adapterPosition)
            }
        }
    }

    /**
     * Reads currentList, so the returned positions refer to the list ListAdapter last applied.
     */
    fun getSelected(): List<Folder?> =
            selectionTracker.getSelectedPositions().map {
                currentList[it].let {
                    // Long.MIN_VALUE marks the main (null) folder
                    if (it.folderId == Long.MIN_VALUE) null
                    else it
                }
            }

    /**
     * Clears the selection first so that earlier picks do not carry over. For example,
     * selectedFolders [3, null] toggles the index of folder 3 and the index of the entry built
     * from a null.
     */
    fun submitList(list: List<Folder?>, selectedFolders: List<Long?>) {
        selectionTracker.clearSelection(false)
        val allItems = ArrayList<Folder>(list.size)
        list.forEach {
            allItems.add(
                    it ?: Folder(
                            Long.MIN_VALUE,
                            "Main folder",
                            null,
                            0,
                            "NULL"
                    )
            )
        }
        selectedFolders.forEach {
            val id = it ?: Long.MIN_VALUE
            // find returns only the first folder with that id, and an id with no match is ignored.
            allItems.find { folder -> folder.folderId == id }?.let { folder ->
                selectionTracker.toggleSelection(allItems.indexOf(folder), false)
            }
        }
        submitList(allItems)
    }

    companion object {
        /**
         * Identity is folderId, and content equality is ==, so an edited folder with the same id
         * updates in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Folder>() {
            override fun areItemsTheSame(oldItem: Folder, newItem: Folder) =
                    oldItem.folderId == newItem.folderId

            override fun areContentsTheSame(oldItem: Folder, newItem: Folder) =
                    oldItem == newItem
        }
    }
}
