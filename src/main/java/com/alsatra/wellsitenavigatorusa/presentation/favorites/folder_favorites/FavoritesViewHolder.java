/*
 * Holds one favorites row and wires its clicks when it is created. A tap on the row's LinearLayout
 * goes to a SwitchingClickListener with code 9, given this holder and the row's CheckBox. When
 * showActions is true, three image buttons and the CheckBox get FavoritesItemClickListener codes
 * 0, 1, 2 and 3, which report DELETE, SHARE, EDIT and SHARE_LIST through onItemAction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alsatra.wellsitenavigatorusa.common.activities.SwitchingClickListener;

public final class FavoritesViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_VIEW_TYPE = 0;
    public final boolean selectable;
    public final boolean showActions;
    public final FolderFavoritesAction onItemAction;

    public FavoritesViewHolder(View view, boolean showActions, boolean selectable, FolderFavoritesAction folderFavoritesAction) {
        super(view);
        this.showActions = showActions;
        this.selectable = selectable;
        this.onItemAction = folderFavoritesAction;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(2131427934);
        CheckBox checkBox = (CheckBox) view.findViewById(2131427924);
        // Views absent from the inflated layout are skipped, so the same holder works with layouts
        // that lack some controls.
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new SwitchingClickListener(9, this, checkBox));
        }
        // Without showActions no FavoritesItemClickListener is registered, so onItemAction is
        // never called from this holder's buttons.
        if (showActions) {
            ImageButton imageButton = (ImageButton) view.findViewById(2131427935);
            ImageButton imageButton2 = (ImageButton) view.findViewById(2131427940);
            ImageButton imageButton3 = (ImageButton) view.findViewById(2131427937);
            if (imageButton != null) {
                imageButton.setOnClickListener(new FavoritesItemClickListener(this, 0));
            }
            if (imageButton2 != null) {
                imageButton2.setOnClickListener(new FavoritesItemClickListener(this, 1));
            }
            if (imageButton3 != null) {
                imageButton3.setOnClickListener(new FavoritesItemClickListener(this, 2));
            }
            if (checkBox != null) {
                // Code 3 reports SHARE_LIST, so a tap on the CheckBox goes through onItemAction as
                // that action.
                checkBox.setOnClickListener(new FavoritesItemClickListener(this, 3));
            }
        }
    }
}
