/*
 * Supplies a route line Expression built from a MapboxRouteLineApi, a double,
 * RouteLineColorResources and an int, all captured at construction. generateExpression forwards
 * these four values to one of two static MapboxRouteLineApi methods chosen by type, so the work
 * runs only when the provider is asked for its expression.
 */
package com.mapbox.navigation.ui.maps.route.line.api;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineColorResources;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineExpressionProvider;

public final class RouteLineColorExpressionProvider implements RouteLineExpressionProvider {

    // Selects which expression builder is called.
    public final int type;

    public final MapboxRouteLineApi api;

    public final double doubleValue;

    public final RouteLineColorResources colorResources;

    public final int intValue;

    /**
     * Argument order differs from field order: the int i2 is the forwarded value and the trailing
     * i3 is the type, so callers must pass the selector last.
     */
    public RouteLineColorExpressionProvider(MapboxRouteLineApi mapboxRouteLineApi, double d, RouteLineColorResources routeLineColorResources, int i2, int i3) {
        this.type = i3;
        this.api = mapboxRouteLineApi;
        this.doubleValue = d;
        this.colorResources = routeLineColorResources;
        this.intValue = i2;
    }

    @Override
    public final Expression generateExpression() {
        int i2 = this.type;
        MapboxRouteLineApi mapboxRouteLineApi = this.api;
        double doubleValue = this.doubleValue;
        RouteLineColorResources routeLineColorResources = this.colorResources;
        switch (i2) {
            case 0:
                return MapboxRouteLineApi.b(mapboxRouteLineApi, doubleValue, routeLineColorResources, this.intValue);
            default:
                return MapboxRouteLineApi.f(mapboxRouteLineApi, doubleValue, routeLineColorResources, this.intValue);
        }
    }
}
