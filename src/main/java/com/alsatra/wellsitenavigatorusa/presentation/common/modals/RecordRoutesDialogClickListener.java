/*
 * Handles a dialog button press by forwarding the stored position, the dialog and the pressed
 * button index to an onDeleteRouteConfirmed method. Mode 0 targets RecordRoutesSheetModalFragment,
 * and any other mode targets RoutesFragment from the map record_navigation package.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation.RoutesFragment;

public final class RecordRoutesDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which fragment handler this instance forwards to.
    public final int mode;
    /**
     * Held as a plain Fragment and downcast by mode, so it must be the class that the mode names.
     */
    public final Fragment fragment;
    /**
     * Fixed at construction, unlike which, which the dialog supplies on each press.
     */
    public final int position;

    public RecordRoutesDialogClickListener(Fragment fragment, int position, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                RecordRoutesSheetModalFragment.onDeleteRouteConfirmed((RecordRoutesSheetModalFragment) this.fragment, this.position, dialog, which);
                return;
            default:
                RoutesFragment.onDeleteRouteConfirmed((RoutesFragment) this.fragment, this.position, dialog, which);
                return;
        }
    }
}
