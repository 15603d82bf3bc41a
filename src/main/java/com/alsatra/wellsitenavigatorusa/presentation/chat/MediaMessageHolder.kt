/*
 * Caches a media message row's title, subtitle, time and icon views once, at construction. Each
 * view is then re-exposed through a nullable property returning the same cached view, matching
 * ImageMessageHolder except for the badge.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class MediaMessageHolder(val adapter: ChatAdapter,itemView: View) :RecyclerView.ViewHolder(itemView) {
    val titleView = itemView.findViewById<TextView>(com.alsatra.wellsitenavigatorusa.R.id.title)
    val subtitleView = itemView.findViewById<TextView>(com.alsatra.wellsitenavigatorusa.R.id.subtitle)
    val timeView = itemView.findViewById<TextView>(com.alsatra.wellsitenavigatorusa.R.id.text_time)
    /**
     * A layout without these ids leaves the fields null rather than failing here.
     */
    val iconView = itemView.findViewById<ImageView>(com.alsatra.wellsitenavigatorusa.R.id.icon)

    // The names ChatAdapter binds.
    val title: TextView? get() = titleView
    val subTitle: TextView? get() = subtitleView
    val messageTime: TextView? get() = timeView
    val chatIcon: ImageView? get() = iconView
}
