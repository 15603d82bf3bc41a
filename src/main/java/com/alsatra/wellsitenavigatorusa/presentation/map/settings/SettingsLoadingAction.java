/*
 * Kotlin no-argument action bound to a SettingsViewModel that either clears its loading flag or
 * shows loading and starts SessionUtils.logout with two SettingsCallback2 instances.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings;

import com.alsatra.wellsitenavigatorusa.common.utils.SessionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsLoadingAction implements Function0 {
    // 0 clears the loading flag, anything else starts the session call
    public final int kind;
    public final SettingsViewModel model;

    public SettingsLoadingAction(SettingsViewModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public final java.lang.Object invoke() {
        switch (kind) {
            case 0:
                model.isLoading().setValue(false);
                return Unit.INSTANCE;
            default:
                SettingsViewModel viewModel = model;
                // Set before logout so loading shows for the whole call.
                viewModel.isLoading().setValue(true);

                try {
                    SessionUtils.INSTANCE.logout(viewModel.getApplication(), true, new SettingsCallback2(viewModel, 8), new SettingsCallback2(viewModel, 1), false);
                } catch (Exception e) {
                    model.isLoading().setValue(false);
                    model.getSaveResult().setValue((
                            new androidx.navigation.ActionOnlyNavDirections(2131427443)
                    ));
                }
                // Unit.INSTANCE is returned on every path to satisfy Function0.
                return Unit.INSTANCE;
        }
    }
}
