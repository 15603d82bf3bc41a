/*
 * Routes a view click to one of two static AlreadyRoutingSheetModalFragment handlers. The mode
 * fixed at construction picks the handler: 0 goes to onContinueClick and every other value goes to
 * onCancelClick. Each handler receives the stored fragment and the clicked view.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class AlreadyRoutingClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int mode;
    /**
     * Passed as the first argument of whichever handler runs; it is set once and never reassigned.
     */
    public final AlreadyRoutingSheetModalFragment fragment;

    public AlreadyRoutingClickListener(AlreadyRoutingSheetModalFragment alreadyRoutingSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = alreadyRoutingSheetModalFragment;
    }

    @Override
    public final void onClick(View p0) {
        switch (this.mode) {
            case 0:
                AlreadyRoutingSheetModalFragment.onContinueClick(this.fragment, p0);
                return;
            default:
                AlreadyRoutingSheetModalFragment.onCancelClick(this.fragment, p0);
                return;
        }
    }
}
