/*
 * Shows route plan stops in a RecyclerView and hands every action to callbacks from its owner:
 * locking the destination, deleting, checking whether deletion is allowed, reordering and drawing
 * the padlock. Items fall into three view types. Type 1 is a reorderable WrappedStop, type 2 a
 * fixed WrappedStop and type 3 any other NavigationDestination, which has its own layout. Only
 * types 1 and 2 are bound here, and RoutePlanTouchCallback lets only type 1 be dragged.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback

class RoutePlanAdapter(
    val onToggleDestinationLock: () -> Unit,
    val onDeleteStop: (Int, String) -> Unit,
    val canDeleteStops: () -> Boolean,
    val reorderItem: (Int, Int) -> Boolean,
    val onRenderPadlock: (View) -> Unit
) : ListAdapter<NavigationDestination, StopViewHolder>(ItemDiffCallback(4)) {

    override fun getItemViewType(position: Int): Int {
        return when (val item: NavigationDestination = getItem(position)) {
            is WrappedStop -> when {
                item.stop.canChangeOrder -> 1
                else -> 2
            }
            else -> 3
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): StopViewHolder {
        val layout = if (viewType == 3) R.layout.list_item_route_plan_ti_location
        else R.layout.list_item_route_plan_stop
        return StopViewHolder(
            adapter = this,
            viewType = viewType,
            itemView = LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: StopViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // The last row is the destination, so its icon and its click behaviour differ from the
        // other rows.
        val isLast = position == itemCount - 1
        val p = position - 1

        when (holder.viewType) {
            1, 2 -> {
                val wrappedStop = item as WrappedStop
                val stop = wrappedStop.stop

                val vStopName = holder.itemView.findViewById<TextView>(R.id.stop_name)
                // Each view lookup uses ?., so a layout without that view skips the step instead
                // of crashing.
                val vDragHandle = holder.itemView.findViewById<ImageView>(R.id.drag_handle)?.apply {
                    visibility = if (stop.canChangeOrder) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }

                val vDeleteButton = holder.itemView.findViewById<ImageView>(R.id.delete_button)?.apply {
                    // The delete button appears only for reorderable stops, and only while
                    // canDeleteStops returns true.
                    if (stop.canChangeOrder && canDeleteStops()) {
                        visibility = View.VISIBLE
                        setOnClickListener { v ->
                            val pos = holder.bindingAdapterPosition
                            if (pos != RecyclerView.NO_POSITION) {
                                // The index passed on is one less than the row position, so a tap
                                // on row 3 reports index 2 together with the item at row 3.
                                RoutePlanItemClickListener(
                                    this@RoutePlanAdapter,
                                    pos - 1,
                                    getItem(pos),
                                    0
                                ).onClick(v)
                            }
                        }
                    } else {
                        visibility = View.GONE
                    }
                }

                val vButton = holder.itemView.findViewById<ImageView>(R.id.start_navigation_button)
                    ?.apply {
                        // The icon follows this priority: a completed stop shows the check, a last
                        // row shows the stop marker if reorderable or the padlock if fixed, and
                        // every other row shows a plain circle.
                        setImageResource(
                            if (stop.stopCompleted) {
                                R.drawable.ic_check_circle_filled_24dp
                            } else if (isLast) {
                                if (stop.canChangeOrder) {
                                    R.drawable.ic_route_plan_stop
                                } else {
                                    R.drawable.ic_padlock
                                }
                            } else {
                                R.drawable.baseline_circle_white_24
                            }
                        )
                        // Holders are recycled, so a row that is no longer last must have its
                        // listener cleared, or a tap on it would still toggle the lock.
                        if (isLast) {
                            setOnClickListener {
                                onToggleDestinationLock()
                            }
                            onRenderPadlock(this)
                        } else {
                            setOnClickListener(null)
                        }
                }

                vStopName?.text = stop.name
            }
        }
    }
}
