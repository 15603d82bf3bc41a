/*
 * Forwards a click tied to a list position to a static RecordRoutesSheetModalFragment handler,
 * passing the stored fragment, the position fixed at construction and the clicked view. Mode 0
 * goes to onRouteClick, 1 to onRouteEditClick, and any other mode to onRouteDeleteClick.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class RecordRoutesPositionClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int mode;
    public final RecordRoutesSheetModalFragment fragment;
    /**
     * Set once in the constructor, so if the list shifts afterwards, the handlers still receive
     * this captured value.
     */
    public final int position;

    public RecordRoutesPositionClickListener(RecordRoutesSheetModalFragment recordRoutesSheetModalFragment, int i, int mode) {
        this.mode = mode;
        this.fragment = recordRoutesSheetModalFragment;
        this.position = i;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.mode) {
            case 0:
                RecordRoutesSheetModalFragment.onRouteClick(this.fragment, this.position, p0);
                return;
            case 1:
                RecordRoutesSheetModalFragment.onRouteEditClick(this.fragment, this.position, p0);
                return;
            default:
                RecordRoutesSheetModalFragment.onRouteDeleteClick(this.fragment, this.position, p0);
                return;
        }
    }
}
