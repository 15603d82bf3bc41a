/*
 * Forwards a view click to a static NewOrEditFavoriteSheetModalFragment handler picked by the
 * fixed mode, passing the stored fragment and the clicked view. Mode 0 confirms, 1 cancels, and
 * any other mode handles the folder click.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class NewOrEditFavoriteClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int mode;
    public final NewOrEditFavoriteSheetModalFragment fragment;

    public NewOrEditFavoriteClickListener(NewOrEditFavoriteSheetModalFragment newOrEditFavoriteSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = newOrEditFavoriteSheetModalFragment;
    }

    @Override
    public final void onClick(View p0) {
        // Any mode other than 0 or 1, including negative values, reaches onFolderClick.
        switch (this.mode) {
            case 0:
                NewOrEditFavoriteSheetModalFragment.onConfirmClick(this.fragment, p0);
                return;
            case 1:
                NewOrEditFavoriteSheetModalFragment.onCancelClick(this.fragment, p0);
                return;
            default:
                NewOrEditFavoriteSheetModalFragment.onFolderClick(this.fragment, p0);
                return;
        }
    }
}
