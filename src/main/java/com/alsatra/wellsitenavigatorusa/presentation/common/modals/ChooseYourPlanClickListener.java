/*
 * Routes a click on ChooseYourPlanFragment to its first-button or second-button handler. Each
 * handler receives the fragment, the ChooseSubscriptionBinding and the clicked view.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import android.view.View;

import app.databinding.ChooseSubscriptionBinding;

public final class ChooseYourPlanClickListener implements View.OnClickListener {
    // Selects which fragment handler this listener dispatches to
    public final int caseId;
    public final ChooseYourPlanFragment fragment;
    public final ChooseSubscriptionBinding binding;

    public ChooseYourPlanClickListener(int i, ChooseYourPlanFragment chooseYourPlanFragment, ChooseSubscriptionBinding chooseSubscriptionBinding) {
        this.caseId = i;
        this.fragment = chooseYourPlanFragment;
        this.binding = chooseSubscriptionBinding;
    }

    @Override
    public final void onClick(View view) {
        // Only id 0 reaches the first-button handler; all other ids, negatives included, reach the
        // second.
        if (this.caseId != 0) {
            ChooseYourPlanFragment.handleSecondButtonClick(this.fragment, this.binding, view);
        } else {
            ChooseYourPlanFragment.handleFirstButtonClick(this.fragment, this.binding, view);
        }
    }
}
