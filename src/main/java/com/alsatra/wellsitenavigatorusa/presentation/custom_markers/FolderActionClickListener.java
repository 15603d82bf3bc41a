/*
 * Reports a click on one of a folder row's buttons to the holder's callbacks, as the row's adapter
 * position plus an action constant picked by kind.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import android.view.View;

/**
 * Click listener for the action buttons of a {@link FolderViewHolder}; {@code kind} selects the
 * action reported to the holder's callbacks.
 */
public final class FolderActionClickListener implements View.OnClickListener {
    public final int kind;
    public final FolderViewHolder holder;

    public FolderActionClickListener(FolderViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The position is read at click time rather than stored, so it follows the row after
            // items move. Kinds 0, 1 and 2 map to DELETE, SHARE and EDIT, and any other kind to
            // SHARE_LIST.
            case 0: holder.callbacks.invoke(holder.getAdapterPosition(), CustomMarkersFoldersCallbackEnum.DELETE); break;
            case 1: holder.callbacks.invoke(holder.getAdapterPosition(), CustomMarkersFoldersCallbackEnum.SHARE); break;
            case 2: holder.callbacks.invoke(holder.getAdapterPosition(), CustomMarkersFoldersCallbackEnum.EDIT); break;
            default: holder.callbacks.invoke(holder.getAdapterPosition(), CustomMarkersFoldersCallbackEnum.SHARE_LIST); break;
        }
    }
}
