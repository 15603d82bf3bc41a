/*
 * Adapts a two-argument Kotlin function call into OnlineLayersViewModel's result handling, in the
 * same shape as ChooseYourPlanResultHandler. Mode 0 passes a retrofit2.T_2 response and a list to
 * handleLayersResponse. Any other mode passes an Exception and a list to handleLayersError.
 * Whatever the handler returns is returned.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class OnlineLayersResultHandler implements Function2 {
    // Selects which view model handler this instance forwards to.
    public final int mode;
    public final OnlineLayersViewModel viewModel;

    public OnlineLayersResultHandler(OnlineLayersViewModel onlineLayersViewModel, int mode) {
        this.mode = mode;
        this.viewModel = onlineLayersViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        switch (this.mode) {
            case 0:
                {
                    retrofit2.T_2 response = (retrofit2.T_2) p0;
                    List list = (List) p1;
                    return OnlineLayersViewModel.handleLayersResponse(this.viewModel, response, list);
                }
            default:
                {
                    // The second argument is a list in both branches; only the type of the first
                    // argument changes with the mode.
                    Exception e = (Exception) p0;
                    List list = (List) p1;
                    return OnlineLayersViewModel.handleLayersError(this.viewModel, e, list);
                }
        }
    }
}
