/*
 * Row holder for the route list. The constructor keeps the binding, the click callback and the
 * selection tracker, then attaches three RouteItemClickListener instances that read these fields
 * back when clicked.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatra.wellsitenavigatorusa.common.utils.SelectionTracker;

import app.databinding.ProfileBinding;

public final class RouteViewHolder extends RecyclerView.ViewHolder {

    public final ProfileBinding binding;
    public final RecordRouteClickCallback callback;
    public final SelectionTracker selectionHelper;

    public static final int VIEW_TYPE = 0;

    public RouteViewHolder(ProfileBinding profileBinding, RecordRouteClickCallback recordRouteClickCallback, SelectionTracker selectionTracker) {
        // The binding's rootLayout becomes the item view that the RecyclerView recycles.
        super(profileBinding.rootLayout);
        this.binding = profileBinding;
        this.callback = recordRouteClickCallback;
        this.selectionHelper = selectionTracker;

        // Kinds 0, 1 and 2 map the animation view to SELECT, the next button to SHARE and the
        // close button to OTHER_OPTIONS.
        profileBinding.animationView.setOnClickListener(new RouteItemClickListener(this, 0));
        profileBinding.getNextButton().setOnClickListener(new RouteItemClickListener(this, 1));
        profileBinding.closeButton.setOnClickListener(new RouteItemClickListener(this, 2));
    }
}
