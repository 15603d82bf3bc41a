/*
 * LiveData observer that passes an Integer to one of eight value-changed handlers, four on
 * ChooseYourPlanFragment and four on ChooseYourPlanSheetModalFragment. Each handler takes only the
 * ChooseSubscriptionBinding, so the same observer class serves both screens.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import androidx.lifecycle.Observer;

import app.databinding.ChooseSubscriptionBinding;

public final class ChooseYourPlanIntObserver implements Observer {
    // Selects which fragment handler this observer dispatches to
    public final int caseId;
    /**
     * This is the only state besides the id; no fragment is held, because every handler here needs
     * just the binding.
     */
    public final ChooseSubscriptionBinding binding;

    public ChooseYourPlanIntObserver(ChooseSubscriptionBinding chooseSubscriptionBinding, int i) {
        this.caseId = i;
        this.binding = chooseSubscriptionBinding;
    }

    @Override
    public final void onChanged(Object obj) {
        // Ids 0 to 3 call ChooseYourPlanFragment's first to fourth handlers in order, and ids 4 to
        // 6 call the sheet's first to third. Id 7 and any other id, including negatives, call the
        // sheet's fourth. For example, id 5 calls the sheet's second handler.
        switch (this.caseId) {
            case 0:
                ChooseYourPlanFragment.onFirstValueChanged(this.binding, (Integer) obj);
                return;
            case 1:
                ChooseYourPlanFragment.onSecondValueChanged(this.binding, (Integer) obj);
                return;
            case 2:
                ChooseYourPlanFragment.onThirdValueChanged(this.binding, (Integer) obj);
                return;
            case 3:
                ChooseYourPlanFragment.onFourthValueChanged(this.binding, (Integer) obj);
                return;
            case 4:
                ChooseYourPlanSheetModalFragment.onFirstValueChanged(this.binding, (Integer) obj);
                return;
            case 5:
                ChooseYourPlanSheetModalFragment.onSecondValueChanged(this.binding, (Integer) obj);
                return;
            case 6:
                ChooseYourPlanSheetModalFragment.onThirdValueChanged(this.binding, (Integer) obj);
                return;
            default:
                ChooseYourPlanSheetModalFragment.onFourthValueChanged(this.binding, (Integer) obj);
                return;
        }
    }
}
