/*
 * Lets the user drag reorderable route stops up or down, with no swiping, and dims the row while
 * it is held. Each drag step goes to the adapter's reorderItem callback, and its result tells
 * ItemTouchHelper whether the move was accepted.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class RoutePlanTouchCallback(
    private val adapterTypeAssistant: Int
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Only view type 1, a reorderable stop, can be dragged. Fixed stops and other rows get no
        // movement.
        return if (viewHolder.itemViewType == 1) {
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
        } else {
            makeMovementFlags(0, 0)
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Both branches do the same work: they pass the adapter positions of the dragged row and
        // the target row to reorderItem.
        return when (adapterTypeAssistant) {
            0 -> {
                val steadyAdapter = recyclerView.adapter as RoutePlanAdapter
                val from = source.adapterPosition
                val to = target.adapterPosition
                steadyAdapter.reorderItem(from, to)
            }
            else -> {
                val evolvingAdapter = recyclerView.adapter as RoutePlanAdapter
                val from = source.adapterPosition
                val to = target.adapterPosition
                evolvingAdapter.reorderItem(from, to)
            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = 0.5f
        }
    }

    /**
     * Runs when the drag or its animation ends, and restores the full opacity that was lowered
     * during the drag.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)

        viewHolder.itemView.alpha = 1.0f
    }
}
