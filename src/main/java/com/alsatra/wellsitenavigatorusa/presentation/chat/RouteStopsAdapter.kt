/*
 * Shows the stops of one RouteLink as a list, one row per entry in route.stops. onCreateViewHolder
 * inflates the stop row layout, and onBindViewHolder fills it with a stop label, a dashed
 * connector line and a click listener. Because create and bind both overwrite the three lateinit
 * fields, after any call they refer only to the views of the row last touched.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteLink
import com.alsatra.wellsitenavigatorusa.presentation.common.DashedBlackLineView

/**
 * Stop views are kept as adapter fields rather than per holder, so binding looks them up again from
 * the row being bound.
 */
class RouteStopsAdapter(val chatAdapter: ChatAdapter, val route: RouteLink):

 RecyclerView.Adapter<ChatViewHolder>() {
    lateinit var stopName : TextView
    lateinit var chatRouteLine : DashedBlackLineView
    lateinit var topLayout : ConstraintLayout
    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        // position runs from 0 to stops.size - 1, as getItemCount returns stops.size.
        val stop = route.stops[position]
        stopName = holder.itemView.findViewById<View>(com.alsatra.wellsitenavigatorusa.R.id.stop_name) as TextView
        chatRouteLine = holder.itemView.findViewById<View>(com.alsatra.wellsitenavigatorusa.R.id.route_line) as DashedBlackLineView
        topLayout = holder.itemView.findViewById<View>(com.alsatra.wellsitenavigatorusa.R.id.top_layout) as ConstraintLayout
        // With no name, coordinates are shown instead: lat 31.5 and lng -102.1 give "31.5,
        // -102.1".
        stopName.text = stop.name ?: "${stop.lat}, ${stop.lng}"
        // With three stops, only position 2 hides the line; the else branch restores VISIBLE
        // because a recycled row may still have GONE from an earlier last stop.
        if(position == route.stops.size -1){
            chatRouteLine.visibility = View.GONE
        }
        else{
            chatRouteLine.visibility = View.VISIBLE
        }
        // A new listener replaces the row's previous one on every bind, carrying this adapter, the
        // outer chatAdapter and index 4.
        topLayout.setOnClickListener(
            ChatItemClickListener(this,
            chatAdapter, 4)
        )

    }

    override fun getItemCount(): Int {
        return route.stops.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.alsatra.wellsitenavigatorusa.R.layout.chat_route_stop_list_item, parent, false)
        val viewHolder = ChatViewHolder(view)
        // These lookups are replaced by the ones in onBindViewHolder before any text is set.
        stopName = view.findViewById<View>(com.alsatra.wellsitenavigatorusa.R.id.stop_name) as TextView
        chatRouteLine = view.findViewById<View>(com.alsatra.wellsitenavigatorusa.R.id.route_line) as DashedBlackLineView
        topLayout = view.findViewById<View>(com.alsatra.wellsitenavigatorusa.R.id.top_layout) as ConstraintLayout
        return viewHolder
    }
}
