/*
 * LiveData observer for ChooseYourPlanFragment that routes each emitted value to one of five
 * handlers, chosen by the id set at construction. The values are a MySubscription, a Boolean flag,
 * a String message, a Unit event, or the value taken by handleNavigationEvent.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import androidx.lifecycle.Observer;

import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription;

import kotlin.Unit;

public final class ChooseYourPlanObserver implements Observer {
    // Selects which fragment handler this observer dispatches to
    public final int caseId;
    public final ChooseYourPlanFragment fragment;

    public ChooseYourPlanObserver(ChooseYourPlanFragment chooseYourPlanFragment, int i) {
        this.caseId = i;
        this.fragment = chooseYourPlanFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // The cast follows the id, so an observer must only receive data of the matching type or
        // it throws ClassCastException. Ids of 4 and up, and negatives, take the
        // handleNavigationEvent branch.
        switch (this.caseId) {
            case 0:
                ChooseYourPlanFragment.handleSubscriptionChanged(this.fragment, (MySubscription) obj);
                return;
            case 1:
                ChooseYourPlanFragment.handleFlagChanged(this.fragment, (Boolean) obj);
                return;
            case 2:
                ChooseYourPlanFragment.handleMessage(this.fragment, (String) obj);
                return;
            case 3:
                ChooseYourPlanFragment.handleEvent(this.fragment, (Unit) obj);
                return;
            default:
                ChooseYourPlanFragment.handleNavigationEvent(this.fragment, (l1.G) obj);
                return;
        }
    }
}
