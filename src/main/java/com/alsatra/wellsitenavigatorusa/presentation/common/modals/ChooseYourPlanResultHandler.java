/*
 * Adapts a two-argument Kotlin function call into one of two static
 * ChooseYourPlanSheetModalViewModel handlers, chosen by the mode fixed at construction. Mode 0
 * treats the arguments as a retrofit2.T_2 response and a list, then calls handlePlansResponse. Any
 * other mode treats them as an Exception and a list, then calls handlePlansError. Whatever the
 * handler returns is returned unchanged.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ChooseYourPlanResultHandler implements Function2 {
    // Selects which view model handler this instance forwards to.
    public final int mode;
    public final ChooseYourPlanSheetModalViewModel viewModel;

    public ChooseYourPlanResultHandler(ChooseYourPlanSheetModalViewModel chooseYourPlanSheetModalViewModel, int mode) {
        this.mode = mode;
        this.viewModel = chooseYourPlanSheetModalViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                {
                    retrofit2.T_2 response = (retrofit2.T_2) p0;
                    List list = (List) p1;
                    return ChooseYourPlanSheetModalViewModel.handlePlansResponse(this.viewModel, response, list);
                }
            default:
                {
                    // The cast throws ClassCastException if a caller pairs this mode with a first
                    // argument that is not an Exception.
                    Exception e = (Exception) p0;
                    List list = (List) p1;
                    return ChooseYourPlanSheetModalViewModel.handlePlansError(this.viewModel, e, list);
                }
        }
    }
}
