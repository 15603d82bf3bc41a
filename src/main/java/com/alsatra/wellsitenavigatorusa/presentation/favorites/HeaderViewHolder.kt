/*
 * Holds a section header row and looks up its title once; construction fails if the layout has no
 * R.id.title.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R

class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  val titleView: TextView = itemView.findViewById(R.id.title)

}
