/*
 * Forwards a view click to one of four static click handlers that take only the view. Modes 0 and
 * 1 reach SelectOrBuyLayerSheetModalFragment's overlay and background handlers, while 2 and any
 * other mode reach MapFragment's.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment;

public final class SelectOrBuyLayerClickListener implements View.OnClickListener {
    // Selects which static click handler this instance forwards to.
    public final int mode;

    /**
     * No fragment is captured, because every target is static and needs only the clicked view.
     */
    public SelectOrBuyLayerClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                SelectOrBuyLayerSheetModalFragment.onOverlayClick(view);
                return;
            case 1:
                SelectOrBuyLayerSheetModalFragment.onBackgroundClick(view);
                return;
            case 2:
                MapFragment.onOverlayClick(view);
                return;
            default:
                MapFragment.onBackgroundClick(view);
                return;
        }
    }
}
