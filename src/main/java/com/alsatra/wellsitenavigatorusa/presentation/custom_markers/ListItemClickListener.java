/*
 * Handles taps on a list row for either folders or markers. In selection mode it flips the row
 * checkbox and reports SHARE_LIST with the row position; otherwise it reports GO_TO. For marker
 * rows it also updates the static selected count in CustomMarkerAdapter before notifying any
 * listener.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row click listener: {@code kind} 0 serves a {@link FolderViewHolder}, any other value a
 * {@link CustomMarkerViewHolder}. In selection mode a click toggles the checkbox, otherwise it opens
 * the item.
 */
public final class ListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final boolean selectable;
    public final CheckBox checkBox;
    public final RecyclerView.ViewHolder holder;

    public ListItemClickListener(boolean selectable, CheckBox checkBox, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.selectable = selectable;
        this.checkBox = checkBox;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FolderViewHolder fh = (FolderViewHolder) holder;
                if (selectable) {
                    if (checkBox != null) {
                        // A missing checkbox only skips the visual toggle; the SHARE_LIST report
                        // still goes out.
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                    fh.callbacks.invoke(fh.getAdapterPosition(), CustomMarkersFoldersCallbackEnum.SHARE_LIST);
                } else {
                    fh.callbacks.invoke(fh.getAdapterPosition(), CustomMarkersFoldersCallbackEnum.GO_TO);
                }
                break;
            }
            default: {
                CustomMarkerViewHolder mh = (CustomMarkerViewHolder) holder;
                if (selectable) {
                    // keep the shared selection count in step with the checkbox about to be toggled
                    if (checkBox != null && checkBox.isChecked()) {
                        // The check reads the state before the toggle. For example, with a count
                        // of 2 and a checked box, the count drops to 1 and the box then clears. A
                        // null checkbox counts as unchecked, so it increments.
                        CustomMarkerAdapter.selectedCount--;
                    } else {
                        CustomMarkerAdapter.selectedCount++;
                    }

                    if (checkBox != null) {
                        checkBox.setChecked(!checkBox.isChecked());
                    }
                    // The item listener runs after the count and checkbox have changed, so it sees
                    // the updated selection.
                    mh.getItemListener().invoke();
                    mh.getSelectionListener().invoke(mh.getAdapterPosition(), CustomMarkersListCallbackEnum.SHARE_LIST);
                } else {
                    mh.getSelectionListener().invoke(mh.getAdapterPosition(), CustomMarkersListCallbackEnum.GO_TO);
                }
                break;
            }
        }
    }
}
