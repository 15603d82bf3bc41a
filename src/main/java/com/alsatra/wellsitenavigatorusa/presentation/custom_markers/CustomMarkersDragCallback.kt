package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical drag-to-reorder for the custom markers list; itemMovedFinished runs once per completed
 * drag.
 */
class CustomMarkersDragCallback(val itemMovedFinished: () -> Unit) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN  // Allow vertical dragging
        return makeMovementFlags(dragFlags, 0)              // No swipe actions
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Only valid when attached to a CustomMarkerAdapter; any other adapter throws
        // here.
        val adapter = recyclerView.adapter as CustomMarkerAdapter
        return adapter.onReorderItem(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // No swipe support, so we leave this empty
    }

    /**
     * Set on drag start so the idle state that follows a drag, and only that one, fires
     * itemMovedFinished.
     */
    var isDragging = false

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.alpha = 0.5f  // Change opacity to 50% when dragging starts
            isDragging = true
        }

        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE && isDragging) {
            itemMovedFinished()  // Notify that dragging has finished
            isDragging = false
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs after every drag or cancel, undoing the 0.5 alpha set when the drag began.
        viewHolder.itemView.alpha = 1.0f  // Reset opacity to 100%
    }
}
