/*
 * No-argument callback that sends one singleton event, chosen by variant, to
 * RouteOverviewViewModel.onEvent. Variants 0 to 7 map to Profile, AnnotationIdBuilder, Favorite,
 * SetCenterAction, ProfileDao, AnnotationIdBuilder, InsetsListener and HazmatDao; any other value,
 * such as 8 or -1, sends SetNavigationFollowingCameraAction. Because only singletons are sent,
 * repeated invocations deliver the same event objects.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RouteOverviewEventDispatcher implements Function0 {
    public final int variant;
    public final RouteOverviewViewModel viewModel;

    /**
     * variant is fixed at construction, so one instance always sends the same event.
     */
    public RouteOverviewEventDispatcher(RouteOverviewViewModel routeOverviewViewModel, int variant) {
        this.variant = variant;
        this.viewModel = routeOverviewViewModel;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RouteOverviewViewModel routeOverviewViewModel = this.viewModel;
        switch (this.variant) {
            case 0:
                routeOverviewViewModel.onEvent(Profile.INSTANCE);
                return unit;
            case 1:
                routeOverviewViewModel.onEvent(AnnotationIdBuilder.INSTANCE);
                return unit;
            case 2:
                routeOverviewViewModel.onEvent(Favorite.INSTANCE);
                return unit;
            case 3:
                routeOverviewViewModel.onEvent(SetCenterAction.INSTANCE);
                return unit;
            case 4:
                routeOverviewViewModel.onEvent(ProfileDao.INSTANCE);
                return unit;
            case 5:
                // Variant 5 repeats variant 1, so both deliver the same event.
                routeOverviewViewModel.onEvent(AnnotationIdBuilder.INSTANCE);
                return unit;
            case 6:
                routeOverviewViewModel.onEvent(InsetsListener.INSTANCE);
                return unit;
            case 7:
                routeOverviewViewModel.onEvent(HazmatDao.INSTANCE);
                return unit;
            default:
                routeOverviewViewModel.onEvent(SetNavigationFollowingCameraAction.INSTANCE);
                return unit;
        }
    }
}
