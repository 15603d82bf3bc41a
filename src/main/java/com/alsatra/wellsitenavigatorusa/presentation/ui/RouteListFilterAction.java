/*
 * Sends one singleton action to the captured RouteListViewModel through onAction each time it is
 * invoked, returning Unit. An int variant fixed at construction picks the action, so each instance
 * dispatches the same action every time.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import com.alsatra.wellsitenavigatorusa.presentation.ClearRerouteState;
import com.alsatra.wellsitenavigatorusa.presentation.HazmatDao;
import com.alsatra.wellsitenavigatorusa.presentation.InsetsListener;
import com.alsatra.wellsitenavigatorusa.presentation.MarkersAdapter;
import com.alsatra.wellsitenavigatorusa.presentation.NavigationStateAction;
import com.alsatra.wellsitenavigatorusa.presentation.RemoveRouteLinesForAction;
import com.alsatra.wellsitenavigatorusa.presentation.RouteListMenuAction;
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel;
import com.alsatra.wellsitenavigatorusa.presentation.SetFollowingCameraAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteListFilterAction implements Function0 {
    public final int variant;
    public final RouteListViewModel viewModel;

    /**
     * The view model comes first here but the trailing int sets variant, so passing 3 or 1 gives
     * the same behavior.
     */
    public RouteListFilterAction(RouteListViewModel routeListViewModel, int i) {
        this.variant = i;
        this.viewModel = routeListViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.a;
        int i = this.variant;
        RouteListViewModel routeListViewModel = this.viewModel;
        // Variants 1 and 3 send the same SetFollowingCameraAction, so 0 to 7 yield seven distinct
        // actions; any other value, such as 8 or -1, reaches the default and sends MarkersAdapter,
        // giving eight in all.
        switch (i) {
            case 0: {
                // Each case passes the shared INSTANCE rather than a new object, so repeated
                // invocations hand onAction the identical object.
                InsetsListener action = InsetsListener.INSTANCE;
                routeListViewModel.onAction(action);
                return unit;
            }
            case 1: {
                SetFollowingCameraAction action = SetFollowingCameraAction.INSTANCE;
                routeListViewModel.onAction(action);
                return unit;
            }
            case 2: {
                HazmatDao action = HazmatDao.INSTANCE;
                routeListViewModel.onAction(action);
                return unit;
            }
            case 3: {
                SetFollowingCameraAction action = SetFollowingCameraAction.INSTANCE;
                routeListViewModel.onAction(action);
                return unit;
            }
            case 4: {
                RemoveRouteLinesForAction action = RemoveRouteLinesForAction.INSTANCE;
                routeListViewModel.onAction(action);
                return unit;
            }
            case 5: {
                NavigationStateAction action = NavigationStateAction.INSTANCE;
                routeListViewModel.onAction(action);
                return unit;
            }
            case 6: {
                ClearRerouteState action = ClearRerouteState.INSTANCE;
                routeListViewModel.onAction(action);
                return unit;
            }
            case 7: {
                RouteListMenuAction action = RouteListMenuAction.INSTANCE;
                routeListViewModel.onAction(action);
                return unit;
            }
            default: {
                MarkersAdapter action = MarkersAdapter.INSTANCE;
                routeListViewModel.onAction(action);
                return unit;
            }
        }
    }
}
