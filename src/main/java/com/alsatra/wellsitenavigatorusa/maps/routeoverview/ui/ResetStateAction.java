/*
 * No-argument callback that sends one RouteOverviewViewModel event and then writes a shared
 * Compose state, both chosen by variant. Variants 0, 2 and 3 send EditNoteDetailsAction and set
 * null; variant 1 sends Route2 and sets FALSE; any other variant sends
 * SetNavigationIdleCameraAction and sets null. The event is always sent before the state write, so
 * the view model handles it first.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction implements Function0 {
    public final int variant;
    public final RouteOverviewViewModel viewModel;
    public final androidx.compose.runtime.g0_2 state;

    public ResetStateAction(RouteOverviewViewModel routeOverviewViewModel, androidx.compose.runtime.g0_2 state, int variant) {
        this.variant = variant;
        this.viewModel = routeOverviewViewModel;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.g0_2 state = this.state;
        RouteOverviewViewModel routeOverviewViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                routeOverviewViewModel.onEvent(EditNoteDetailsAction.INSTANCE);
                state.setValue(null);
                return Unit.INSTANCE;
            case 1:
                routeOverviewViewModel.onEvent(Route2.INSTANCE);
                // Variant 1 stores Boolean.FALSE instead of null, so the state it writes holds a
                // Boolean flag.
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                routeOverviewViewModel.onEvent(EditNoteDetailsAction.INSTANCE);
                state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                routeOverviewViewModel.onEvent(EditNoteDetailsAction.INSTANCE);
                state.setValue(null);
                return Unit.INSTANCE;
            default:
                routeOverviewViewModel.onEvent(SetNavigationIdleCameraAction.INSTANCE);
                state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
