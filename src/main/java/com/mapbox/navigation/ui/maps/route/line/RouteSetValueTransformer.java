/*
 * Implements Expected.Transformer over RouteSetValue, carrying an int and an Expected from
 * construction into one of two MapboxRouteLineApiExtensions calls chosen by type.
 */
package com.mapbox.navigation.ui.maps.route.line;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue;

public final class RouteSetValueTransformer implements Expected.Transformer {

    // Selects which extension handler receives the value.
    public final int type;

    public final int intValue;

    public final Expected expected;

    /**
     * The first int is the value forwarded to the handler and the last selects the branch;
     * swapping them would change both behaviours.
     */
    public RouteSetValueTransformer(int i2, Expected expected, int i3) {
        this.type = i3;
        this.intValue = i2;
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.type;
        RouteSetValue routeSetValue = (RouteSetValue) obj;
        switch (i2) {
            case 0:
                return MapboxRouteLineApiExtensions.a(this.intValue, this.expected, routeSetValue);
            default:
                return MapboxRouteLineApiExtensions.d(this.intValue, this.expected, routeSetValue);
        }
    }
}
