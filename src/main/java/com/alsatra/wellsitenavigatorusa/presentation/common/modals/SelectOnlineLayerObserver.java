/*
 * Observes LiveData for SelectOnlineLayerSheetModalFragment and forwards each change. Mode 0 sends
 * it to onEvent as a ScreenEvent, and any other mode sends it to onLoadingChanged as a Boolean,
 * the same numbering as SelectLayerObserver.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import event.ScreenEvent;

public final class SelectOnlineLayerObserver implements androidx.lifecycle.Observer {
    // Selects which handler this instance forwards to.
    public final int mode;
    /**
     * The shared first argument for both handlers; it is fixed at construction.
     */
    public final SelectOnlineLayerSheetModalFragment fragment;

    public SelectOnlineLayerObserver(SelectOnlineLayerSheetModalFragment selectOnlineLayerSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = selectOnlineLayerSheetModalFragment;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (this.mode) {
            case 0:
                SelectOnlineLayerSheetModalFragment.onEvent(this.fragment, (ScreenEvent) p0);
                return;
            default:
                SelectOnlineLayerSheetModalFragment.onLoadingChanged(this.fragment, (Boolean) p0);
                return;
        }
    }
}
