/*
 * Routes a click on ChooseYourPlanSheetModalFragment to its first-button or second-button handler,
 * passing the fragment, the ChooseSubscriptionBinding and the clicked view. It mirrors
 * ChooseYourPlanClickListener for the sheet fragment.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

import app.databinding.ChooseSubscriptionBinding;

public final class ChooseYourPlanSheetClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int caseId;
    public final ChooseYourPlanSheetModalFragment fragment;
    public final ChooseSubscriptionBinding binding;

    /**
     * The parameter order is id, fragment, binding, the same as in ChooseYourPlanClickListener.
     */
    public ChooseYourPlanSheetClickListener(int i, ChooseYourPlanSheetModalFragment chooseYourPlanSheetModalFragment, ChooseSubscriptionBinding chooseSubscriptionBinding) {
        this.caseId = i;
        this.fragment = chooseYourPlanSheetModalFragment;
        this.binding = chooseSubscriptionBinding;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 picks the first button; any other id picks the second.
        if (this.caseId != 0) {
            ChooseYourPlanSheetModalFragment.handleSecondButtonClick(this.fragment, this.binding, view);
        } else {
            ChooseYourPlanSheetModalFragment.handleFirstButtonClick(this.fragment, this.binding, view);
        }
    }
}
