/*
 * After items are drawn, calls onRowDrawOver for each attached child with its adapter position;
 * onDrawOver is final, so subclasses draw per row.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common

import android.graphics.Canvas
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

abstract class SingleRowRecyclerViewItemDecoration : RecyclerView.ItemDecoration() {

    final override fun onDrawOver(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        for (view in parent.children) {
            val position = parent.getChildAdapterPosition(view)
            // A child with no adapter position ends the whole pass, skipping later children and
            // the final call below.
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            onRowDrawOver(position, view, c, parent)
        }

        onDrawOver(c, parent)
    }

    abstract fun onRowDrawOver(
        position: Int,
        view: View,
        c: Canvas,
        parent: RecyclerView,
    )

}
