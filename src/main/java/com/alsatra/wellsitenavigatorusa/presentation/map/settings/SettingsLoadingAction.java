package com.alsatra.wellsitenavigatorusa.presentation.map.settings;

import com.alsatra.wellsitenavigatorusa.common.utils.SessionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One class covers both loading callbacks, and kind selects which one.
 */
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
                model.isLoading.i(false);
                return Unit.INSTANCE;
            default:
                SettingsViewModel viewModel = model;
                // The loading flag is raised before logout so the UI shows progress straight away.
                viewModel.isLoading.i(true);

                try {
                    SessionUtils.logout(viewModel.application, new SettingsCallback2(viewModel, 8), new SettingsCallback2(viewModel, 1), 16);
                } catch (Exception e) {
                    model.isLoading.i(false);
                    model.saveResult.i((
                            new l1.a_2(2131427443)
                    ));
                }
                return Unit.INSTANCE;
        }
    }
}
