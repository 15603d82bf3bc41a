/*
 * Caches the views of one compact chat row for a RecyclerView. It looks each view up once, when
 * the row is created. It also keeps the adapter that created it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R

class CompactMessageViewHolder(val adapter: ChatAdapter, view: View) : RecyclerView.ViewHolder(view) {

    /**
     * These are declared non-null, so the row layout must contain each id; a missing one makes
     * construction throw.
     */
    val titleView: TextView = view.findViewById(R.id.subtitle)
    val detailView: TextView = view.findViewById(R.id.detail)
    val iconView: ImageView = view.findViewById(R.id.icon)

    // The names ChatAdapter binds: the marker's name, its time and its colour.
    val title: TextView? = view.findViewById(R.id.title)
    /**
     * This is the same view as titleView, which comes from R.id.subtitle.
     */
    val subTitle: TextView? get() = titleView
    val markerColor: ImageView? get() = iconView
}
