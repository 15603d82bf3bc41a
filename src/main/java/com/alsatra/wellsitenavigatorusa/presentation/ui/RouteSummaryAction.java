/*
 * On each invoke, builds one of six action objects around the captured RouteSummary and passes it
 * to the view model's onAction, returning Unit. The int variant fixed at construction chooses
 * which object is built.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary;
import com.alsatra.wellsitenavigatorusa.presentation.DeleteRecordedRouteAction;
import com.alsatra.wellsitenavigatorusa.presentation.DownloadRouteOptionClickedAction;
import com.alsatra.wellsitenavigatorusa.presentation.EditRouteAction;
import com.alsatra.wellsitenavigatorusa.presentation.NavigateToRouteOverviewAction;
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel;
import com.alsatra.wellsitenavigatorusa.presentation.ShowDeleteRouteDialog;
import com.alsatra.wellsitenavigatorusa.presentation.ShowShareDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteSummaryAction implements Function0 {
    public final int variant;
    public final RouteListViewModel viewModel;
    public final RouteSummary routeSummary;

    /**
     * Argument order differs from field order: the trailing int becomes variant.
     */
    public RouteSummaryAction(RouteListViewModel routeListViewModel, RouteSummary routeSummary, int i) {
        this.variant = i;
        this.viewModel = routeListViewModel;
        this.routeSummary = routeSummary;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.variant;
        RouteListViewModel routeListViewModel = this.viewModel;
        RouteSummary routeSummary = this.routeSummary;
        // Any variant outside 0 to 4, such as 5 or -1, reaches the default and sends
        // DownloadRouteOptionClickedAction.
        switch (i) {
            // These cases have no braces, so they share one block scope; that is why each local
            // has its own name, and reusing action in a later case would not compile.
            case 0:
                // Unlike the singleton actions used in RouteListFilterAction, each invoke creates
                // a new action object built from the captured RouteSummary.
                DeleteRecordedRouteAction action = new DeleteRecordedRouteAction(routeSummary);
                routeListViewModel.onAction(action);
                return unit;
            case 1:
                NavigateToRouteOverviewAction action2 = new NavigateToRouteOverviewAction(routeSummary);
                routeListViewModel.onAction(action2);
                return unit;
            case 2:
                ShowShareDialog action3 = new ShowShareDialog(routeSummary);
                routeListViewModel.onAction(action3);
                return unit;
            case 3:
                EditRouteAction action4 = new EditRouteAction(routeSummary);
                routeListViewModel.onAction(action4);
                return unit;
            case 4:
                ShowDeleteRouteDialog action5 = new ShowDeleteRouteDialog(routeSummary);
                routeListViewModel.onAction(action5);
                return unit;
            default:
                DownloadRouteOptionClickedAction action6 = new DownloadRouteOptionClickedAction(routeSummary);
                routeListViewModel.onAction(action6);
                return unit;
        }
    }
}
