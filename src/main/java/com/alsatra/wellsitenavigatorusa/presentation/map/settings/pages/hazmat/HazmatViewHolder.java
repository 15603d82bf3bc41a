/*
 * RecyclerView row holder for a hazmat item that, when asked, wires four buttons to click
 * listeners reporting through one shared callback.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.hazmat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class HazmatViewHolder extends RecyclerView.ViewHolder {
    /**
     * Called with the adapter position and a HazmatListCallbackEnum value by
     * HazmatItemClickListener.
     */
    public final HazmatItemClickHandler callback;

    public static final int NO_POSITION = 0;

    public HazmatViewHolder(View itemView, boolean hasCallbacks, HazmatItemClickHandler callback) {
        super(itemView);
        this.callback = callback;
        // With hasCallbacks false, no listeners are attached here.
        if (hasCallbacks) {
            View goToButton = itemView.findViewById(2131428020);
            View deleteButton = itemView.findViewById(2131428022);
            View defaultButton = itemView.findViewById(2131428021);
            View editButton = itemView.findViewById(2131428024);
            // Each button is optional; a layout lacking one is skipped instead of throwing. Kinds
            // 0 to 3 here must match the branches in HazmatItemClickListener.
            if (goToButton != null) {
                goToButton.setOnClickListener((View.OnClickListener)(new HazmatItemClickListener(this, 0)));
            }

            if (deleteButton != null) {
                deleteButton.setOnClickListener((View.OnClickListener)(new HazmatItemClickListener(this, 1)));
            }

            if (defaultButton != null) {
                defaultButton.setOnClickListener((View.OnClickListener)(new HazmatItemClickListener(this, 2)));
            }

            if (editButton != null) {
                editButton.setOnClickListener((View.OnClickListener)(new HazmatItemClickListener(this, 3)));
            }

        }
    }
}
