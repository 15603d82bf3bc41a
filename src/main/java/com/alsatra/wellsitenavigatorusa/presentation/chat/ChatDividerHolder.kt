/*
 * Holds a chat divider row's label view, found once by id; dividerDate returns that same view as
 * nullable.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ChatDividerHolder(itemView: View) :RecyclerView.ViewHolder(itemView) {
    val labelView = itemView.findViewById<TextView>(com.alsatra.wellsitenavigatorusa.R.id.divider_label)
    val dividerDate: TextView? get() = labelView

}
