/*
 * Adapts the two-argument purchase callbacks to static handlers on the plan sheet fragment.
 * Whatever the chosen handler returns becomes the callback's result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.models.StoreTransaction;

import kotlin.jvm.functions.Function2;

/**
 * Purchase callbacks for {@link ChooseYourPlanSheetModalFragment}: {@code kind} 0 handles a failed
 * purchase, any other value a completed one.
 */
public final class PurchaseResultHandler implements Function2 {
    public final int kind;
    public final ChooseYourPlanSheetModalFragment fragment;

    public PurchaseResultHandler(ChooseYourPlanSheetModalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            case 0: {
                PurchasesError error = (PurchasesError) first;
                // The Boolean is unboxed, so a null second argument throws NullPointerException
                // before the failure handler runs.
                boolean processing = (Boolean) second;
                return ChooseYourPlanSheetModalFragment.onPurchaseFailed(fragment, error, processing);
            }
            // Every kind other than 0 reads the arguments as a transaction and customer info. Each
            // callback must therefore be built with the kind that matches its argument types, or
            // the casts throw ClassCastException.
            default: {
                StoreTransaction transaction = (StoreTransaction) first;
                CustomerInfo info = (CustomerInfo) second;
                return ChooseYourPlanSheetModalFragment.onPurchaseCompleted(fragment, transaction, info);
            }
        }
    }
}
