/*
 * Two-argument Kotlin function shared by ChooseYourPlanFragment and
 * SelectOnlineLayerSheetModalFragment. Depending on its id, it handles a purchase error, a
 * completed purchase or a layer selection, and returns the handler's result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import androidx.fragment.app.Fragment;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;

import kotlin.jvm.functions.Function2;

public final class ChooseYourPlanFunction2Callback implements Function2<Object, Object, Object> {
    // Selects which fragment handler this callback dispatches to
    public final int caseId;
    /**
     * Cast per case in invoke: ids 0 and 1 need a ChooseYourPlanFragment, and every other id needs
     * a SelectOnlineLayerSheetModalFragment.
     */
    public final Fragment fragment;

    public ChooseYourPlanFunction2Callback(Fragment fragment, int i) {
        this.caseId = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseId) {
            case 0:
                // The second argument is unboxed here and in the default case, so a null there
                // throws NullPointerException.
                return ChooseYourPlanFragment.handlePurchaseError((ChooseYourPlanFragment) this.fragment, (PurchasesError) obj, ((Boolean) obj2).booleanValue());
            case 1:
                return ChooseYourPlanFragment.handlePurchaseCompleted((ChooseYourPlanFragment) this.fragment, (StoreTransaction) obj, (CustomerInfo) obj2);
            default:
                return SelectOnlineLayerSheetModalFragment$onLayerClickedCallback$1.selectLayer((SelectOnlineLayerSheetModalFragment) this.fragment, (String) obj, ((Boolean) obj2).booleanValue());
        }
    }
}
