/*
 * Shows FavoriteColors as color swatches and marks the chosen one with a check icon. A single
 * SelectionTracker over this adapter holds the chosen positions. Row clicks toggle positions
 * through it, bind reads it back to show the check, and selectedColor turns the first position
 * back into an item. The two-argument submitList seeds the selection before the list is passed on,
 * so the first binding already shows the check. isCustom only changes how the DEFAULT entry is
 * drawn.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.utils.SelectionTracker
import app.databinding.ColorListItemBinding
import appcontext.AppContextProvider

class ColorsAdapter(private val isCustom: Boolean = false) :
        ListAdapter<FavoriteColors, ColorsAdapter.ViewHolder>(ColorsDiffCallback()) {

    /**
     * One tracker per adapter, handed to every ViewHolder by onCreateViewHolder so clicks and
     * binds see the same selection state.
     */
    private val selectionTracker = SelectionTracker(this, true, false)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder.from(parent, isCustom, selectionTracker)

    class ViewHolder private constructor(
            private val binding: ColorListItemBinding,
            private val isCustom: Boolean,
            private val selectionTracker: SelectionTracker
    ) : RecyclerView.ViewHolder(with(binding) { rootLayout }) {

        init {
            itemView.setOnClickListener {
                // Clicks pass true as the second argument, while the two-argument submitList seeds
                // positions with false.
                selectionTracker.toggleSelection(adapterPosition, true)
            }
        }

        fun bind(item: FavoriteColors) {
            val context = AppContextProvider.getApplication().applicationContext
            // Every listed branch below replaces this drawable; the white one stays only for
            // entries that fall into the empty else.
            var backgroundDrawable: Drawable? = context.getDrawable(R.drawable.color_background_white) // White is default
            // The check tint stays white on every swatch except WHITE, where it becomes black, so
            // a white check is never drawn on the white circle.
            var checkedColor = Color.WHITE
            when (item) {
                FavoriteColors.DEFAULT -> {
                    // For DEFAULT, a custom adapter draws a bordered circle instead of the
                    // default-color background.
                    backgroundDrawable = if (isCustom) {
                        context.getDrawable(R.drawable.color_circle_border_background)
                    } else {
                        context.getDrawable(R.drawable.color_background_default)
                    }
                    checkedColor = Color.WHITE
                }
                FavoriteColors.BLACK -> backgroundDrawable =
                        context.getDrawable(R.drawable.color_background_black)
                FavoriteColors.BLUE -> backgroundDrawable =
                        context.getDrawable(R.drawable.color_background_blue)
                FavoriteColors.GREEN -> backgroundDrawable =
                        context.getDrawable(R.drawable.color_background_green)
                FavoriteColors.ORANGE -> backgroundDrawable =
                        context.getDrawable(R.drawable.color_background_orange)
                FavoriteColors.PINK -> backgroundDrawable =
                        context.getDrawable(R.drawable.color_background_pink)
                FavoriteColors.RED -> backgroundDrawable =
                        context.getDrawable(R.drawable.color_background_red)
                FavoriteColors.WHITE -> {
                    backgroundDrawable = context.getDrawable(R.drawable.color_background_white)
                    checkedColor = Color.BLACK
                }
                FavoriteColors.YELLOW -> backgroundDrawable =
                        context.getDrawable(R.drawable.color_background_yellow)
                else -> {}
            }
            with(binding) {
                colorImage.background = backgroundDrawable
                colorListItemChecked.imageTintList = ColorStateList.valueOf(checkedColor)
                // Visibility comes from the tracker's state for this holder's current position,
                // not from anything stored on the item.
                colorListItemChecked.isVisible = selectionTracker.isSelected(adapterPosition)
            }
        }


        companion object {
            fun from(
                    parent: ViewGroup,
                    isCustom: Boolean,
                    selectionTracker: SelectionTracker
            ): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ColorListItemBinding.inflate(inflater, parent, false)
                return ViewHolder(binding, isCustom, selectionTracker)
            }
        }
    }

    /**
     * Takes the first position the tracker reports; with nothing selected, first() throws
     * NoSuchElementException.
     */
    val selectedColor: FavoriteColors
        get() {
            return getItem(selectionTracker.getSelectedPositions().first())
        }

    /**
     * Clears the old selection, then marks each index whose value equals selectedColor.value
     * before handing the list to ListAdapter. For example, [DEFAULT, RED, BLUE] with RED toggles
     * index 1 only, and two entries with the same value would each be toggled.
     */
    fun submitList(list: List<FavoriteColors>, selectedColor: FavoriteColors) {
        selectionTracker.clearSelection(false)
        list.indices.forEach { i ->
            if (list[i].value == selectedColor.value)
                selectionTracker.toggleSelection(i, false)
        }
        submitList(list)
    }
}
