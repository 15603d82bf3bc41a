/*
 * Forwards a Boolean to the subscription-layout update of either ChooseYourPlanFragment or
 * ChooseYourPlanSheetModalFragment, both of which take the shared ChooseSubscriptionBinding, and
 * returns the handler's result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import kotlin.jvm.functions.Function1;

import app.databinding.ChooseSubscriptionBinding;

public final class ChooseYourPlanBooleanCallback implements Function1<Object, Object> {
    // Selects which fragment handler this callback dispatches to
    public final int caseId;
    public final ChooseSubscriptionBinding binding;

    public ChooseYourPlanBooleanCallback(ChooseSubscriptionBinding chooseSubscriptionBinding, int i) {
        this.caseId = i;
        this.binding = chooseSubscriptionBinding;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.caseId;
        // The value is unboxed before the switch, so a null value throws NullPointerException
        // whichever id is set.
        boolean value = ((Boolean) obj).booleanValue();
        // Only id 0 targets ChooseYourPlanFragment; any other id targets the sheet fragment.
        switch (i) {
            case 0:
                return ChooseYourPlanFragment.handleSubscriptionLayoutUpdate(this.binding, value);
            default:
                return ChooseYourPlanSheetModalFragment.handleSubscriptionLayoutUpdate(this.binding, value);
        }
    }
}
