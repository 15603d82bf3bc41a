/*
 * On each invoke, sends a DownloadRouteAction built from the captured route summary to the view
 * model, then sets both captured MutableState values to null and returns Unit.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import androidx.compose.runtime.MutableState;

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary;
import com.alsatra.wellsitenavigatorusa.presentation.DownloadRouteAction;
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteSummaryClickHandler implements Function0 {
    public final RouteListViewModel viewModel;
    public final RouteSummary routeSummary;
    public final MutableState selectedRouteState;
    public final MutableState dialogState;

    /**
     * mutableState becomes selectedRouteState and mutableState2 becomes dialogState; both are set
     * to null, so their order does not change the outcome.
     */
    public RouteSummaryClickHandler(RouteListViewModel routeListViewModel, RouteSummary routeSummary, MutableState mutableState, MutableState mutableState2) {
        this.viewModel = routeListViewModel;
        this.routeSummary = routeSummary;
        this.selectedRouteState = mutableState;
        this.dialogState = mutableState2;
    }

    @Override
    public final Object invoke() {
        DownloadRouteAction action = new DownloadRouteAction(routeSummary);
        viewModel.onAction(action);
        // The states are cleared only after onAction returns; if onAction throws, both keep their
        // previous values.
        selectedRouteState.setValue((Object) null);
        dialogState.setValue((Object) null);
        return Unit.INSTANCE;
    }
}
