/*
 * Shows hazmat profiles as rows of a name and a check box, with the checked state held in a
 * SelectionTracker rather than in the profiles themselves. setSelected clears that tracker,
 * submits the new list and, only once the list is applied, checks the row whose id matches the
 * chosen profile. Rows are built in code and wrapped in ItemLoadingBinding, with the check box
 * stored in its icon slot and read back through the checkBox extension below.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import com.alsatra.wellsitenavigatorusa.common.utils.SelectionTracker
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback
import app.databinding.ItemLoadingBinding

class HazmatProfileAdapter: ListAdapter<HazmatProfile, HazmatProfileViewHolder>(DIFF_CALLBACK) {

    val selectionHelper = SelectionTracker(
        this,
        true,
        true
    )

    companion object {
        // Profiles are matched by id.
        val DIFF_CALLBACK = ItemDiffCallback<HazmatProfile> (5)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HazmatProfileViewHolder =
        HazmatProfileViewHolder(
            adapter = this,
            binding = inflateRow(parent)
        )

    override fun onBindViewHolder(holder: HazmatProfileViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            (titleView as TextView).text = item.profileName
            // The box reflects the tracker's state for the holder's current adapter position, not
            // any field of the profile.
            checkBox.isChecked = selectionHelper.isSelected(holder.adapterPosition)
        }
    }

    /** Shows the given profiles with the one whose id matches [selected] checked, if any. */
    fun setSelected(items: List<HazmatProfile>, selected: HazmatProfile?) {
        // Clearing first means a profile checked in the previous list is not carried over to the
        // new one.
        selectionHelper.clearSelection(true)
        submitList(items) {
            // Runs in the commit callback so the index refers to the list just applied; with no
            // match, indexOfFirst gives -1 and nothing is checked.
            val position = items.indexOfFirst { it.id == selected?.id }
            if (position >= 0) selectionHelper.setSelected(position, true)
        }
    }

    // The row: the profile's name and its check box, side by side.
    private fun inflateRow(parent: ViewGroup): ItemLoadingBinding {
        val row = LinearLayout(parent.context)
        row.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val title = TextView(parent.context)
        // Zero width with weight 1 lets the title fill the remaining space, so the check box sits
        // at the row's end.
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val checkBox = CheckBox(parent.context)
        row.addView(checkBox)
        return ItemLoadingBinding(row, title, checkBox, 2)
    }

}

/** The check box of a hazmat profile row. */
internal val ItemLoadingBinding.checkBox: CheckBox get() = iconView as CheckBox
