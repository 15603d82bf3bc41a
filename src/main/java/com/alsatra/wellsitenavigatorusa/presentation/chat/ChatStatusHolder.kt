/*
 * Holds a chat status row's status text and time views, found once by id when the holder is built;
 * messageTime is nullable.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ChatStatusHolder(val adapter: ChatAdapter,itemView: View) :RecyclerView.ViewHolder(itemView) {
    val statusView = itemView.findViewById<TextView>(com.alsatra.wellsitenavigatorusa.R.id.status_text)
    val messageTime: TextView? = itemView.findViewById(com.alsatra.wellsitenavigatorusa.R.id.text_time)
       }
