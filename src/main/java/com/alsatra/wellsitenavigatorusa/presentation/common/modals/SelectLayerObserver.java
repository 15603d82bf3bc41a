/*
 * Observes LiveData for SelectLayerSheetModalFragment and forwards each change. Mode 0 casts it to
 * a ScreenEvent for onEvent, and any other mode passes it as a Boolean to onLoadingChanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import event.ScreenEvent;

public final class SelectLayerObserver implements androidx.lifecycle.Observer {
    // Selects which handler this instance forwards to.
    public final int mode;
    /**
     * Passed as the first argument to both handlers.
     */
    public final SelectLayerSheetModalFragment fragment;

    public SelectLayerObserver(SelectLayerSheetModalFragment selectLayerSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = selectLayerSheetModalFragment;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (this.mode) {
            case 0:
                SelectLayerSheetModalFragment.onEvent(this.fragment, (ScreenEvent) p0);
                return;
            default:
                SelectLayerSheetModalFragment.onLoadingChanged(this.fragment, (Boolean) p0);
                return;
        }
    }
}
