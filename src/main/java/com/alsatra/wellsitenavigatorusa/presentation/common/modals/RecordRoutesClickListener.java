/*
 * Routes a button click to a static RecordRoutesSheetModalFragment handler with the stored
 * fragment and the clicked view. Mode 0 starts, 1 stops, 2 saves, and any other mode closes.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

public final class RecordRoutesClickListener implements View.OnClickListener {
    // Selects which click handler this instance forwards to.
    public final int mode;
    public final RecordRoutesSheetModalFragment fragment;

    public RecordRoutesClickListener(RecordRoutesSheetModalFragment recordRoutesSheetModalFragment, int mode) {
        this.mode = mode;
        this.fragment = recordRoutesSheetModalFragment;
    }

    @Override
    public final void onClick(View p0) {
        // Clicks tied to a list position go through RecordRoutesPositionClickListener instead;
        // this class holds no position.
        switch (this.mode) {
            case 0:
                RecordRoutesSheetModalFragment.onStartClick(this.fragment, p0);
                return;
            case 1:
                RecordRoutesSheetModalFragment.onStopClick(this.fragment, p0);
                return;
            case 2:
                RecordRoutesSheetModalFragment.onSaveClick(this.fragment, p0);
                return;
            default:
                RecordRoutesSheetModalFragment.onCloseClick(this.fragment, p0);
                return;
        }
    }
}
