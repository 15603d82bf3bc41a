/*
 * One-argument Kotlin function for ChooseYourPlanFragment that handles either a selected
 * RevenueCat Package or a back-press value, chosen by the id set at construction, and returns the
 * handler's result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import kotlin.jvm.functions.Function1;

public final class ChooseYourPlanCallback implements Function1<Object, Object> {
    // Selects which fragment handler this callback dispatches to
    public final int caseId;
    public final ChooseYourPlanFragment fragment;

    public ChooseYourPlanCallback(ChooseYourPlanFragment chooseYourPlanFragment, int i) {
        this.caseId = i;
        this.fragment = chooseYourPlanFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any nonzero id means back handling; only 0 means package selection.
        if (this.caseId != 0) {
            return ChooseYourPlanFragment.handleBackPressed(this.fragment, (androidx.activity.A_2) obj);
        }
        return ChooseYourPlanFragment.handlePackageSelected(this.fragment, (com.revenuecat.purchases.Package) obj);
    }
}
