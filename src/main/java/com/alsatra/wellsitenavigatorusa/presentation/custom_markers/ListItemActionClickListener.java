package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import android.view.View;

/**
 * Click listener for the action buttons of a {@link CustomMarkerViewHolder}; {@code kind} selects
 * the action reported to the holder's selection listener.
 */
public final class ListItemActionClickListener implements View.OnClickListener {
    public final int kind;
    public final CustomMarkerViewHolder holder;

    public ListItemActionClickListener(CustomMarkerViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // Kind 2 and any larger value report EDIT.
        switch (kind) {
            case 0: holder.getSelectionListener().invoke(holder.getAdapterPosition(), CustomMarkersListCallbackEnum.DELETE); break;
            case 1: holder.getSelectionListener().invoke(holder.getAdapterPosition(), CustomMarkersListCallbackEnum.SHARE); break;
            default: holder.getSelectionListener().invoke(holder.getAdapterPosition(), CustomMarkersListCallbackEnum.EDIT); break;
        }
    }
}
