/*
 * No-argument callback that builds an event from the captured Context when invoked and sends it to
 * RouteOverviewViewModel.onEvent. Variant 0 sends a Route and every other variant a
 * ContextRouteEvent; each invoke creates a new event object.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextEventDispatcher implements Function0 {
    public final int variant;
    public final RouteOverviewViewModel viewModel;
    public final Context context;

    /**
     * Parameter order differs from field order: view model, then context, then variant.
     */
    public ContextEventDispatcher(RouteOverviewViewModel routeOverviewViewModel, Context context, int variant) {
        this.variant = variant;
        this.viewModel = routeOverviewViewModel;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RouteOverviewViewModel routeOverviewViewModel = this.viewModel;
        Context context = this.context;
        switch (this.variant) {
            case 0:
                routeOverviewViewModel.onEvent(new Route(context));
                return unit;
            default:
                routeOverviewViewModel.onEvent(new ContextRouteEvent(context));
                return unit;
        }
    }
}
