package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alsatra.wellsitenavigatorusa.R

/**
 * Looks up the three child views once when the holder is built, so binding a row reuses them
 * instead of searching the layout again.
 */
class MessageViewHolder2(val adapter: ChatAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val INITIAL_VALUE = 0
    }

    val authorNameView: TextView = itemView.findViewById(R.id.author_name_view)
    val messageView: TextView = itemView.findViewById(R.id.message_view)
    val avatarView: ImageView = itemView.findViewById(R.id.avatar_view)
}
