/*
 * Maps a RouteLineError to a result by passing it, together with a stored Expected, to one of four
 * static MapboxRouteLineApiExtensions methods selected by type, implementing Expected.Transformer.
 */
package com.mapbox.navigation.ui.maps.route.line;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineError;

public final class RouteLineErrorTransformer implements Expected.Transformer {

    // Selects which extension handler receives the error.
    public final int type;

    public final Expected expected;

    public RouteLineErrorTransformer(Expected expected, int i2) {
        this.type = i2;
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.type;
        RouteLineError routeLineError = (RouteLineError) obj;
        // Types 0, 1 and 2 have their own branches; any other value, 3 or otherwise, goes to the
        // default method.
        switch (i2) {
            case 0:
                return MapboxRouteLineApiExtensions.h(this.expected, routeLineError);
            case 1:
                return MapboxRouteLineApiExtensions.g(this.expected, routeLineError);
            case 2:
                return MapboxRouteLineApiExtensions.e(this.expected, routeLineError);
            default:
                return MapboxRouteLineApiExtensions.f(this.expected, routeLineError);
        }
    }
}
