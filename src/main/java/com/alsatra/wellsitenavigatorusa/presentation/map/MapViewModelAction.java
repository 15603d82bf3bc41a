/*
 * Wraps one of three MapViewModel tasks as a no-argument Kotlin function, chosen by the type code
 * fixed at construction.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map;

import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl;
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key;

import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import parcel.ParcelReader;

public final class MapViewModelAction implements Function0 {
    public final int type;
    public final MapViewModel viewModel;

    public MapViewModelAction(final MapViewModel viewModel, final int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            default: {
                // Any type other than 0 and 1 lands here; the object ParcelReader.get returns is
                // cast to ApplicationComponentImpl, and a mismatch throws ClassCastException.
                return ((ApplicationComponentImpl) ParcelReader.get(this.viewModel.application, ConfigSource.class)).config();
            }
            case 1: {
                // The timestamp is taken when invoked, not when built, as epoch milliseconds, and
                // goes with the key and persistentPreferences to c_2.P.
                com.bumptech.glide.c_2.P(this.viewModel.persistentPreferences, PreferenceHelper$Key.PERSISTENT_REFERRAL_AFTER_TRIAL_SHOWN_WHEN, new Date().getTime());
                return Unit.INSTANCE;
            }
            case 0: {
                return MapViewModel$optionsWhenOpenApp$1.onOptionsReady(this.viewModel);
            }
        }
    }
}
