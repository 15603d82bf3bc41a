/*
 * Handles clicks for several controls with one listener class, choosing the behavior by the action
 * code given at construction. Codes 0 to 3 treat the target as a FavoritesViewHolder and report
 * the row's adapter position with DELETE, SHARE, EDIT or SHARE_LIST through its onItemAction
 * callback. Any other code treats the target as a FolderFavoritesFragment and closes its alert
 * dialog.
 */
package com.alsatra.wellsitenavigatorusa.presentation.favorites.folder_favorites;

import android.app.Dialog;
import android.view.View;

import com.alsatra.wellsitenavigatorusa.presentation.favorites.FavoritesListCallbackEnum;

public final class FavoritesItemClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it picks the branch and so also decides which type target must be
     * cast to.
     */
    public final int action;
    public final Object target;

    public FavoritesItemClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FavoritesViewHolder favoritesViewHolder = (FavoritesViewHolder) this.target;
                // The position is read at click time rather than stored, so it reflects where the
                // row sits in the adapter when tapped.
                favoritesViewHolder.onItemAction.invoke(Integer.valueOf(favoritesViewHolder.getAdapterPosition()), FavoritesListCallbackEnum.DELETE);
                return;
            case 1:
                FavoritesViewHolder favoritesViewHolder2 = (FavoritesViewHolder) this.target;
                favoritesViewHolder2.onItemAction.invoke(Integer.valueOf(favoritesViewHolder2.getAdapterPosition()), FavoritesListCallbackEnum.SHARE);
                return;
            case 2:
                FavoritesViewHolder favoritesViewHolder3 = (FavoritesViewHolder) this.target;
                favoritesViewHolder3.onItemAction.invoke(Integer.valueOf(favoritesViewHolder3.getAdapterPosition()), FavoritesListCallbackEnum.EDIT);
                return;
            case 3:
                FavoritesViewHolder favoritesViewHolder4 = (FavoritesViewHolder) this.target;
                favoritesViewHolder4.onItemAction.invoke(Integer.valueOf(favoritesViewHolder4.getAdapterPosition()), FavoritesListCallbackEnum.SHARE_LIST);
                return;
            default:
                // A target whose type does not match the code makes this cast throw
                // ClassCastException on click.
                FolderFavoritesFragment folderFavoritesFragment = (FolderFavoritesFragment) this.target;
                Dialog dialog = folderFavoritesFragment.getAlertDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Cleared even when no dialog was showing, so the fragment never keeps a reference
                // to a dismissed dialog.
                folderFavoritesFragment.setAlertDialog(null);
                return;
        }
    }
}
