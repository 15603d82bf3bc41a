package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R

/**
 * Holds a route message row: the list of the route's stops and the time it was sent.
 */
class ChatItemViewHolder(val adapter: ChatAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    val stopsList: RecyclerView? = itemView.findViewById(R.id.recycler_view)
    val messageTime: TextView? = itemView.findViewById(R.id.text_time)
}
