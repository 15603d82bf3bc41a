/*
 * Holds the single text view of a plain text chat row. chatTime returns that same view, so time
 * and text share it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R

class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val messageText: TextView = itemView.findViewById(R.id.text_message_text)
    val chatTime: TextView? get() = messageText
}
