/*
 * One click listener class for eight different modal fragments. The id set at construction chooses
 * both the class the stored Fragment is cast to and whose static handleViewClick receives the
 * click.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FragmentClickListener implements View.OnClickListener {
    // Selects which fragment type and handler this listener dispatches to
    public final int caseId;
    /**
     * Stored as the base Fragment type, so its runtime class must agree with the id. Because
     * onClick does the cast, a mismatch throws ClassCastException on the click rather than at
     * construction.
     */
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 6 are fixed; 7 and every other id treat the fragment as
        // SelectListSheetModalFragment. For example, a MapSettingsSheetModalFragment built with id
        // 8 fails when clicked.
        switch (this.caseId) {
            case 0:
                ChooseYourPlanFragment.handleViewClick((ChooseYourPlanFragment) this.fragment, view);
                return;
            case 1:
                ChooseYourPlanSheetModalFragment.handleViewClick((ChooseYourPlanSheetModalFragment) this.fragment, view);
                return;
            case 2:
                EditCustomMarkerSheetModalFragment.handleViewClick((EditCustomMarkerSheetModalFragment) this.fragment, view);
                return;
            case 3:
                ImportingCustomMarkersSheetModalFragment.handleViewClick((ImportingCustomMarkersSheetModalFragment) this.fragment, view);
                return;
            case 4:
                ImportingMarkersSheetModalFragment.handleViewClick((ImportingMarkersSheetModalFragment) this.fragment, view);
                return;
            case 5:
                MapSettingsSheetModalFragment.handleViewClick((MapSettingsSheetModalFragment) this.fragment, view);
                return;
            case 6:
                NewCustomMarkerSheetModalFragment.handleViewClick((NewCustomMarkerSheetModalFragment) this.fragment, view);
                return;
            default:
                SelectListSheetModalFragment.handleViewClick((SelectListSheetModalFragment) this.fragment, view);
                return;
        }
    }
}
