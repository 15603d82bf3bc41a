/*
 * Handles clicks in the favorites list, mapping a caseId either to a FavoritesListCallbackEnum
 * event sent through FavoriteViewHolder.handleButtonClick or to the add-folder callback. The
 * holder is stored as a plain RecyclerView.ViewHolder and cast separately in each case. Cases 0 to
 * 4 need a FavoriteViewHolder and any other caseId needs an AddFolderViewHolder, so a mismatched
 * pairing throws ClassCastException when clicked.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

public final class FavoritesClickListener implements View.OnClickListener {
    public final int caseId;

    public FavoritesClickListener(RecyclerView.ViewHolder viewHolder,  int caseId) {
        this.caseId= caseId;
        holder = viewHolder;
    }
    /**
     * Declared after the constructor but still assigned there, because field order does not affect
     * constructor assignment.
     */
    public final RecyclerView.ViewHolder holder;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {

        switch(caseId){
            case 0:
                FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder)holder;
                // When no location is bound, the row click does nothing.
                if (favoriteViewHolder.getLocation() != null) {
                    // A selectable row always reports SHARE_LIST, and it toggles the checkbox only
                    // if it is also editable. A row that is selectable but not editable reports
                    // SHARE_LIST without toggling. A row that is not selectable reports GO_TO.
                    if (favoriteViewHolder.isSelectable()) {
                        if (favoriteViewHolder.isEditable()) {
                            CompoundButton compoundButton = favoriteViewHolder.getCheckBox();
                            if (compoundButton != null) {
                                compoundButton.toggle();
                            }
                        }
                        FavoriteViewHolder.handleButtonClick(favoriteViewHolder, FavoritesListCallbackEnum.SHARE_LIST);
                        return;
                    }
                    FavoriteViewHolder.handleButtonClick(favoriteViewHolder, FavoritesListCallbackEnum.GO_TO);
                    return;
                }
                return;
            // Cases 1 to 4 send DELETE, SHARE, EDIT and SHARE_LIST directly, with no check on
            // location or selection state.
            case 4:
                ((FavoriteViewHolder)holder).handleButtonClick((FavoriteViewHolder)holder,FavoritesListCallbackEnum.SHARE_LIST);
                return;
            case 3:
                ((FavoriteViewHolder)holder).handleButtonClick((FavoriteViewHolder)holder,FavoritesListCallbackEnum.EDIT);
                return;
            case 2:
                ((FavoriteViewHolder)holder).handleButtonClick((FavoriteViewHolder)holder,FavoritesListCallbackEnum.SHARE);
                return;
            case 1:
                ((FavoriteViewHolder)holder).handleButtonClick((FavoriteViewHolder)holder,FavoritesListCallbackEnum.DELETE);
                return;
            // Calls the add-folder holder's callback with no arguments and discards its result.
            default:
                ((AddFolderViewHolder)holder).getAddFolderClickListener().invoke();
                return;
        }

    }
}
