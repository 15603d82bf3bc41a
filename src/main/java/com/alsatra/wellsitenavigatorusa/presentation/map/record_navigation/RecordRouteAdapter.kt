/*
 * Shows recorded routes in a list diffed by ItemDiffCallback, binding each route's name,
 * description and hazmat marker into a profile-layout row. One SelectionTracker, created with this
 * adapter, records the selected positions. Each row gets that tracker along with a
 * RecordRouteClickCallback, which maps row clicks back to the route id and passes them to
 * onResultClickListener.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ProfileBinding
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.utils.SelectionTracker
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRoute
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback

class RecordRouteAdapter(
    val onResultClickListener: (Int?, RecordRouteListCallbackEnum, Int) -> Unit
) : ListAdapter<RecordRoute, RouteViewHolder>(ItemDiffCallback(6)) {

    val selectionTracker = SelectionTracker(this, true, true)

    /**
     * Returns the item at the first selected position, or null when nothing is selected.
     */
    fun getSelectedRoute(): RecordRoute? {
        return selectionTracker.getSelectedPositions().firstOrNull()?.let { getItem(it) }
    }

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        val item: RecordRoute = getItem(position)
        with(holder.binding) {
            (helpView as TextView).text = item.name
            titleView.text = item.description
            // Selection is checked by the holder's current adapter position, so the highlight
            // follows the tracker's state on each rebind.
            if (holder.selectionHelper.isSelected(holder.adapterPosition)) {
                animationView.setBackgroundResource(R.drawable.list_item_active)
            } else {
                animationView.setBackgroundResource(R.drawable.list_item_default)
            }
            if (item.isHazmat) {
                subtitleView.visibility = View.VISIBLE
            } else {
                subtitleView.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RouteViewHolder {
        return RouteViewHolder(
            ProfileBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.profile, parent, false)),
            RecordRouteClickCallback(this),
            selectionTracker
        )
    }
}
