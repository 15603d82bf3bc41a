/*
 * Caches the views of a full chat row for a RecyclerView. It looks each one up once, at creation.
 * The nullable properties are aliases over the same views under the names the adapter binds.
 * messageTime is a separate view.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R

class MessageViewHolder(private val adapter: ChatAdapter, view: View) : RecyclerView.ViewHolder(view) {

    @JvmField val titleView: TextView = view.findViewById(R.id.title)
    @JvmField val subtitleView: TextView = view.findViewById(R.id.subtitle)
    @JvmField val detailView: TextView = view.findViewById(R.id.detail)
    @JvmField val iconView: ImageView = view.findViewById(R.id.icon)
    @JvmField val badgeView: TextView = view.findViewById(R.id.badge)

    // The names ChatAdapter binds for a pins folder row; clicks go back to the adapter.
    val folderName: TextView? get() = titleView
    val folderDesc: TextView? get() = subtitleView
    val chatBadge: TextView? get() = badgeView
    /**
     * This is looked up on its own, not aliased. It is null when the layout has no R.id.text_time.
     */
    val messageTime: TextView? = view.findViewById(R.id.text_time)
    val msgIcon: ImageView? get() = iconView
    /**
     * This is the only way outside code reaches the private adapter.
     */
    val listener: ChatAdapter get() = adapter
}
