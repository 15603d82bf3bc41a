/*
 * Wires click handling for one folder row. The row body uses the shared row listener, which opens
 * the folder or toggles selection. The delete, share, edit and checkbox controls are hooked up
 * only when deletion is allowed, and all of them report through the callbacks passed in.
 */
package com.alsatra.wellsitenavigatorusa.presentation.custom_markers;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatra.wellsitenavigatorusa.R;

import java.util.HashMap;

import app.databinding.ImageTextItemBinding;

/**
 * Recycler view holder for folders
 */
public final class FolderViewHolder extends RecyclerView.ViewHolder {
    
    public final CustomMarkersCallbackAdapter callbacks;
    public final ImageTextItemBinding listener;

    public final HashMap selectedItems;

    public static final int DEFAULT_VALUE = 0;

    public FolderViewHolder(View itemView, boolean canDelete, boolean selectable, CustomMarkersCallbackAdapter callback, ImageTextItemBinding listener) {
        super(itemView);

        this.callbacks = callback;
        this.listener = listener;
        this.selectedItems = new HashMap();

        // A view lookup returns null when the inflated layout lacks that id, so every listener
        // assignment below is guarded.
        View view = (View) itemView.findViewById(R.id.root_holder);

        // get view references
        CheckBox checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);

        if (view != null) {
            // The row listener gets the same checkbox, so in selection mode a tap on the row flips
            // it too.
            view.setOnClickListener(new ListItemClickListener(selectable, checkbox, this, 0));
        }

        if (canDelete) {
            View deleteView = (View) itemView.findViewById(R.id.delete_icon);
            View shareView = (View) itemView.findViewById(R.id.folder_share_button);
            View editView = (View) itemView.findViewById(R.id.edit_view);

            if (deleteView != null) {
                deleteView.setOnClickListener(new FolderActionClickListener(this, 0));
            }

            if (shareView != null) {
                shareView.setOnClickListener(new FolderActionClickListener(this, 1));
            }

            if (editView != null) {
                editView.setOnClickListener(new FolderActionClickListener(this, 2));
            }

            if (checkbox != null) {
                // A direct tap on the checkbox reports SHARE_LIST, the same action the row reports
                // when selection mode toggles the box.
                checkbox.setOnClickListener(new FolderActionClickListener(this, 3));
            }
        }
    }
}
