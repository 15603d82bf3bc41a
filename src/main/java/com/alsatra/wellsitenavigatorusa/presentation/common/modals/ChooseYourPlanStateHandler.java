/*
 * Adapts a one-argument Kotlin function call into one of three handlers tied to a
 * ChooseYourPlanSheetModalViewModel, chosen by the mode fixed at construction. Mode 0 unboxes a
 * Boolean for onFirstTimeBuyerChecked, and mode 1 passes the raw value to handleResult. Any other
 * mode casts the value to a RevenueCat CustomerInfo for handleCustomerInfo.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import com.revenuecat.purchases.CustomerInfo;

import kotlin.jvm.functions.Function1;

public final class ChooseYourPlanStateHandler implements Function1 {
    // Selects which handler this instance forwards to.
    public final int mode;
    public final ChooseYourPlanSheetModalViewModel viewModel;

    public ChooseYourPlanStateHandler(ChooseYourPlanSheetModalViewModel chooseYourPlanSheetModalViewModel, int mode) {
        this.mode = mode;
        this.viewModel = chooseYourPlanSheetModalViewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.mode) {
            case 0:
                {
                    // Because the Boolean is unboxed, a null argument throws NullPointerException
                    // here before the handler is reached.
                    boolean booleanValue = (Boolean) p0;
                    return ChooseYourPlanSheetModalViewModel$checkFirstTimeBuyer$1.onFirstTimeBuyerChecked(this.viewModel, booleanValue);
                }
            case 1:
                // This branch has no cast, so handleResult receives the value as an untyped
                // Object.
                return ChooseYourPlanSheetModalViewModel.handleResult(this.viewModel, p0);
            default:
                return ChooseYourPlanSheetModalViewModel.handleCustomerInfo(this.viewModel, (CustomerInfo) p0);
        }
    }
}
