/*
 * Connects one row's views to listeners once, at construction, using three flags: selectable shows
 * the checkbox, showActions wires the delete, copy-link and edit buttons, and dragSupport shows
 * the drag handle and overrides the action buttons. Every listener receives this holder, so it can
 * reach itemListener, selectionListener and callback through it. Views are looked up with nullable
 * calls, so a layout that lacks any of these ids still binds.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R

class CustomMarkerViewHolder(
    view: View,
    selectable: Boolean,
    showActions: Boolean,
    dragSupport: Boolean,
    val itemListener: MarkersFragmentAction,
    val selectionListener: CustomMarkersCallbackAdapter,
    callback: Function1<*, *>
) :
    RecyclerView.ViewHolder(view) {
    val callback = callback

    init {
        val markerContainer = view.findViewById<LinearLayout>(R.id.itemContainer)
        val markerSelect = view.findViewById<CheckBox>(R.id.checkbox)
        // The row listener receives the checkbox even when it is hidden, and receives null if the
        // layout has no checkbox.
        markerContainer?.setOnClickListener(ListItemClickListener(selectable, markerSelect, this, 1))
        markerSelect?.setOnClickListener(MarkerItemClickListener(2, markerSelect, this))

        if (selectable)
            markerSelect?.visibility = View.VISIBLE
        else
            markerSelect?.visibility = View.GONE

        // With drag support, the action buttons get no listeners, whatever showActions says.
        if (showActions && !dragSupport) {
            val deleteBtn = view.findViewById<ImageButton>(R.id.delete)
            val copyLinkBtn = view.findViewById<ImageButton>(R.id.copy_sharable_link)
            val editBtn = view.findViewById<ImageButton>(R.id.edit)
            deleteBtn?.setOnClickListener(ListItemActionClickListener(this, 0))
            copyLinkBtn?.setOnClickListener(ListItemActionClickListener(this, 1))
            editBtn?.setOnClickListener(ListItemActionClickListener(this, 2))
        }
        val dragBtn = view.findViewById<View>(R.id.iconDragHandle)
        if (dragSupport) {
            dragBtn?.visibility = View.VISIBLE
            dragBtn?.setOnTouchListener(
                TouchDownListener(
                    this
                )
            )
        } else {
            dragBtn?.visibility = View.GONE
        }
    }

    companion object {
        const val defaultViewType = 0
    }
}
