/*
 * Caches an image message row's title, subtitle, time, icon and badge views once, when the holder
 * is built. It then exposes each of them again through a nullable property that returns the same
 * cached view.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ImageMessageHolder(val adapter: ChatAdapter,itemView: View) :RecyclerView.ViewHolder(itemView) {

    /**
     * findViewById yields null when the inflated row lacks the id, and the nullable getters below
     * let binders handle that with safe calls.
     */
    val titleView = itemView.findViewById<TextView>(com.alsatra.wellsitenavigatorusa.R.id.title)
    val subtitleView = itemView.findViewById<TextView>(com.alsatra.wellsitenavigatorusa.R.id.subtitle)
    val timeView = itemView.findViewById<TextView>(com.alsatra.wellsitenavigatorusa.R.id.text_time)
    val iconView = itemView.findViewById<ImageView>(com.alsatra.wellsitenavigatorusa.R.id.icon)
    /**
     * Only the image holder caches a badge; MediaMessageHolder has no such view.
     */
    val badgeView = itemView.findViewById<TextView>(com.alsatra.wellsitenavigatorusa.R.id.news_badge)

    // The names ChatAdapter binds.
    val title: TextView? get() = titleView
    val subTitle: TextView? get() = subtitleView
    val chatBadge: TextView? get() = badgeView
    val messageTime: TextView? get() = timeView
    val chatIcon: ImageView? get() = iconView
}
