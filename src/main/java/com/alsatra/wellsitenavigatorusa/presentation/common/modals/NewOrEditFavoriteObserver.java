/*
 * Observes LiveData for NewOrEditFavoriteSheetModalFragment and forwards each change to the
 * handler the fixed mode selects. Mode 0 takes a ScreenEvent, 1 a loading Boolean, and any other
 * mode a folder list.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import java.util.List;

import event.ScreenEvent;

public final class NewOrEditFavoriteObserver implements androidx.lifecycle.Observer {
    // Selects which handler this instance forwards to.
    public final int mode;
    public final NewOrEditFavoriteSheetModalFragment fragment;

    public NewOrEditFavoriteObserver(NewOrEditFavoriteSheetModalFragment newOrEditFavoriteSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = newOrEditFavoriteSheetModalFragment;
    }

    @Override
    public final void onChanged(Object p0) {
        // onChanged returns void, so nothing flows back to the LiveData that delivered the value.
        switch (this.mode) {
            case 0:
                NewOrEditFavoriteSheetModalFragment.onEvent(this.fragment, (ScreenEvent) p0);
                return;
            case 1:
                NewOrEditFavoriteSheetModalFragment.onLoadingChanged(this.fragment, (Boolean) p0);
                return;
            default:
                NewOrEditFavoriteSheetModalFragment.onFoldersLoaded(this.fragment, (List) p0);
                return;
        }
    }
}
