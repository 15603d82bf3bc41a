/*
 * LiveData observer that reacts to a Boolean by calling one of two toggle handlers on
 * ChooseYourPlanFragment. It passes the bound ChooseSubscriptionBinding and fragment along with
 * the new value.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import androidx.lifecycle.Observer;

import app.databinding.ChooseSubscriptionBinding;

public final class ChooseYourPlanBooleanObserver implements Observer {
    // Selects which fragment handler this observer dispatches to
    public final int caseId;
    public final ChooseSubscriptionBinding binding;
    public final ChooseYourPlanFragment fragment;

    /**
     * The argument order differs from the fields: the id comes first, then the fragment, then the
     * binding.
     */
    public ChooseYourPlanBooleanObserver(int i, ChooseYourPlanFragment chooseYourPlanFragment, ChooseSubscriptionBinding chooseSubscriptionBinding) {
        this.caseId = i;
        this.binding = chooseSubscriptionBinding;
        this.fragment = chooseYourPlanFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Id 0 runs the first-toggle handler; every other id runs the second.
        switch (this.caseId) {
            case 0:
                ChooseYourPlanFragment.handleFirstToggle(this.binding, this.fragment, (Boolean) obj);
                return;
            default:
                ChooseYourPlanFragment.handleSecondToggle(this.binding, this.fragment, (Boolean) obj);
                return;
        }
    }
}
