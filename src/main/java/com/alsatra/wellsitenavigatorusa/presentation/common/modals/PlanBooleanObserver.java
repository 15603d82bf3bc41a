/*
 * Relays Boolean LiveData updates to one of two static handlers on the plan sheet fragment. Both
 * handlers receive the binding and fragment captured at construction. Kind 0 goes to the
 * promo-state handler and every other kind to the plan-background handler.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import androidx.lifecycle.Observer;

import app.databinding.ChooseSubscriptionBinding;

/**
 * LiveData observer for {@link ChooseYourPlanSheetModalFragment}; {@code kind} selects which
 * fragment handler receives the value.
 */
public final class PlanBooleanObserver implements Observer {
    public final int kind;
    public final ChooseSubscriptionBinding presenter;
    public final ChooseYourPlanSheetModalFragment fragment;

    public PlanBooleanObserver(int kind, ChooseYourPlanSheetModalFragment fragment, ChooseSubscriptionBinding presenter) {
        this.kind = kind;
        this.presenter = presenter;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                Boolean selected = (Boolean) value;
                ChooseYourPlanSheetModalFragment.applyPromoState(presenter, fragment, selected);
                return;
            }
            // Any kind other than 0 lands here, so 1 and 7 behave the same. The value must be a
            // Boolean or the cast throws ClassCastException.
            default: {
                Boolean selected = (Boolean) value;
                ChooseYourPlanSheetModalFragment.updatePlanBackgrounds(presenter, fragment, selected);
                return;
            }
        }
    }
}
