/*
 * Row holder that keeps its adapter and the view type it was inflated for.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StopViewHolder(
    val adapter: RoutePlanAdapter,
    itemView: View,
    val viewType: Int
) : RecyclerView.ViewHolder(itemView)
