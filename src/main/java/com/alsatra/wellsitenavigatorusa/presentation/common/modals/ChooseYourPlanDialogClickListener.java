/*
 * Dialog button listener that passes a download-layers confirmation to ChooseYourPlanFragment or
 * ChooseYourPlanSheetModalFragment. It forwards the bound directions value and the dialog's button
 * arguments along with it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class ChooseYourPlanDialogClickListener implements DialogInterface.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int caseId;
    /**
     * Held as the common Fragment type and cast in onClick. Its real class must match the id: 0
     * needs ChooseYourPlanFragment and any other id needs the sheet fragment, or a
     * ClassCastException is thrown.
     */
    public final Fragment fragment;
    public final l1.G directions;

    public ChooseYourPlanDialogClickListener(Fragment fragment, l1.G directions, int i) {
        this.caseId = i;
        this.fragment = fragment;
        this.directions = directions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.caseId != 0) {
            ChooseYourPlanSheetModalFragment.handleDownloadLayersConfirmed((ChooseYourPlanSheetModalFragment) this.fragment, this.directions, dialogInterface, i);
        } else {
            ChooseYourPlanFragment.handleDownloadLayersConfirmed((ChooseYourPlanFragment) this.fragment, this.directions, dialogInterface, i);
        }
    }
}
