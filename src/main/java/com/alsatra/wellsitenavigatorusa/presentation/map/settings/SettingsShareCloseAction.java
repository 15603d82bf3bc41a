/*
 * Kotlin no-argument action on a SettingsFragment's referral pop-up that either sends the pop-up's
 * share intent through the view model or closes the pop-up.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsShareCloseAction implements Function0 {
    // 0 shares the referral externally, anything else closes the referral pop-up
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsShareCloseAction(SettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (kind) {
            case 0:
                SettingsViewModel model = fragment.getViewModel();
                Intent shareIntent =
                        model.getReferralPopUp().shareExternally();
                // A null intent from shareExternally is dropped, so loadingState is left
                // untouched.
                if (shareIntent != null) {
                    model.getLoadingState().setValue(
                            shareIntent
                    );
                }
                return Unit.INSTANCE;
            default:
                // The view model is fetched from the fragment on each call instead of being held
                // by this object.
                fragment.getViewModel().getReferralPopUp().close();
                return Unit.INSTANCE;
        }
    }
}
