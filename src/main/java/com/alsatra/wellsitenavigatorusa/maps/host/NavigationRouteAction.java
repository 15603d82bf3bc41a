/*
 * Function0 that calls LabelTextComponents.navigateTo with the captured RouteStateHolder and a new
 * MapViewModelFactory wrapping the MapsNavCallback. $r8$classId only picks the factory's second
 * argument. Id 0 passes 2, id 1 passes 3, id 2 passes 1, and any other id passes 0, so the id and
 * the factory argument are not equal.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

import com.alsatra.wellsitenavigatorusa.core.ui.navigation.LabelTextComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import routing.RouteStateHolder;

public final class NavigationRouteAction implements Function0 {
    public final int $r8$classId;
    public final MapsNavCallback f$0;
    public final RouteStateHolder f$1;

    public NavigationRouteAction(RouteStateHolder routeStateHolder, MapsNavCallback mapsNavCallback, int i) {
        this.$r8$classId = i;
        this.f$1 = routeStateHolder;
        this.f$0 = mapsNavCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MapsNavCallback mapsNavCallback = this.f$0;
        RouteStateHolder routeStateHolder = this.f$1;
        switch (this.$r8$classId) {
            case 0:
                // A new factory is built on every call, so no factory is kept between invocations.
                LabelTextComponents.navigateTo(routeStateHolder, new MapViewModelFactory(mapsNavCallback, 2));
                return Unit.INSTANCE;
            case 1:
                LabelTextComponents.navigateTo(routeStateHolder, new MapViewModelFactory(mapsNavCallback, 3));
                return Unit.INSTANCE;
            case 2:
                LabelTextComponents.navigateTo(routeStateHolder, new MapViewModelFactory(mapsNavCallback, 1));
                return Unit.INSTANCE;
            default:
                LabelTextComponents.navigateTo(routeStateHolder, new MapViewModelFactory(mapsNavCallback, 0));
                return Unit.INSTANCE;
        }
    }
}
