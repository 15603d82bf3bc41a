/*
 * Routes LiveData values to one of five static handlers on the plan sheet fragment. The handler is
 * chosen by the kind fixed at construction, and the value is cast to the type that handler takes.
 * One class thus serves the search, layer download, loading, error and subscription observers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import androidx.lifecycle.Observer;

import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription;

import kotlin.Unit;

import l1.G;

/**
 * LiveData observer for {@link ChooseYourPlanSheetModalFragment}; {@code kind} selects which
 * fragment handler receives the value.
 */
public final class PlanStateObserver implements Observer {
    public final int kind;
    public final ChooseYourPlanSheetModalFragment fragment;

    public PlanStateObserver(ChooseYourPlanSheetModalFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: ChooseYourPlanSheetModalFragment.onSearchRequested(fragment, (Boolean) value); return;
            case 1: ChooseYourPlanSheetModalFragment.onDownloadLayersRequested(fragment, (String) value); return;
            case 2: ChooseYourPlanSheetModalFragment.onLoadingChanged(fragment, (Unit) value); return;
            case 3: ChooseYourPlanSheetModalFragment.onErrorToast(fragment, (G) value); return;
            // Kinds 4 and above, and any negative kind, all reach the subscription handler. The
            // value must be a MySubscription, or null, for the cast to pass.
            default: ChooseYourPlanSheetModalFragment.onSubscriptionChanged(fragment, (MySubscription) value); return;
        }
    }
}
