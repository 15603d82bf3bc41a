/*
 * Observes LiveData for SelectOrBuyLayerSheetModalFragment and forwards each change to a static
 * handler chosen by the fixed mode. Modes 0 and 1 take Booleans for loading and purchase state,
 * and any other mode takes a ScreenEvent for onEvent.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import event.ScreenEvent;

public final class SelectOrBuyLayerObserver implements androidx.lifecycle.Observer {
    // Selects which handler this instance forwards to.
    public final int mode;
    public final SelectOrBuyLayerSheetModalFragment fragment;

    public SelectOrBuyLayerObserver(SelectOrBuyLayerSheetModalFragment selectOrBuyLayerSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = selectOrBuyLayerSheetModalFragment;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 accept the same type, so a wrong mode raises no cast error and
                // simply calls the other handler.
                SelectOrBuyLayerSheetModalFragment.onLoadingChanged(this.fragment, (Boolean) p0);
                return;
            case 1:
                SelectOrBuyLayerSheetModalFragment.onPurchaseStateChanged(this.fragment, (Boolean) p0);
                return;
            default:
                SelectOrBuyLayerSheetModalFragment.onEvent(this.fragment, (ScreenEvent) p0);
                return;
        }
    }
}
