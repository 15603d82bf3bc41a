/*
 * Passes indicator position updates to one of five owners. The index chosen at construction
 * decides both which static handler receives the point and which type the captured target is cast
 * to.
 */
package com.mapbox.maps.extension.compose.wsn.composables;

import com.mapbox.geojson.Point;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl;
import com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener;
import com.mapbox.maps.plugin.viewport.state.FollowPuckViewportStateImpl;
import com.mapbox.navigation.ui.maps.camera.lifecycle.NavigationScaleGestureHandler;
import com.mapbox.navigation.ui.maps.internal.ui.RouteLineComponent;

public final class g implements OnIndicatorPositionChangedListener {
    // Selects which of the grouped lambda bodies runs; b is cast to the matching owner type.
    public final int a;
    public final Object b;

    /**
     * Nothing ties the target's type to the index here. A mismatch only shows up when the first
     * position arrives and the cast throws ClassCastException.
     */
    public g(Object target, int i) {
        this.a = i;
        this.b = target;
    }

    @Override // com.mapbox.maps.plugin.locationcomponent.OnIndicatorPositionChangedListener
    public final void onIndicatorPositionChanged(Point point) {
        switch (this.a) {
            case 0:
                NavigationRouteLineNode.c((NavigationRouteLineNode) this.b, point);
                break;
            case 1:
                LocationComponentPluginImpl.d((LocationComponentPluginImpl) this.b, point);
                break;
            case 2:
                FollowPuckViewportStateImpl.b((FollowPuckViewportStateImpl) this.b, point);
                break;
            case 3:
                NavigationScaleGestureHandler.a((NavigationScaleGestureHandler) this.b, point);
                break;
            // Indexes 4 and above all go to RouteLineComponent, so index 9 with a
            // RouteLineComponent target works the same as index 4.
            default:
                RouteLineComponent.c((RouteLineComponent) this.b, point);
                break;
        }
    }
}
