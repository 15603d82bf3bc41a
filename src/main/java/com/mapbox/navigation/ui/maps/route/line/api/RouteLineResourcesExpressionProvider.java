/*
 * Captures a double and RouteLineColorResources so a RouteLineExpressionProvider can build its
 * Expression later. generateExpression passes both to one of two static MapboxRouteLineApi methods
 * selected by type, and repeats that call each time it is invoked.
 */
package com.mapbox.navigation.ui.maps.route.line.api;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineColorResources;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineExpressionProvider;

public final class RouteLineResourcesExpressionProvider implements RouteLineExpressionProvider {

    // Selects which expression builder is called.
    public final int type;

    public final double doubleValue;

    public final RouteLineColorResources colorResources;

    public RouteLineResourcesExpressionProvider(double d, RouteLineColorResources routeLineColorResources, int i2) {
        this.type = i2;
        this.doubleValue = d;
        this.colorResources = routeLineColorResources;
    }

    @Override
    public final Expression generateExpression() {
        int i2 = this.type;
        double doubleValue = this.doubleValue;
        RouteLineColorResources routeLineColorResources = this.colorResources;
        // Type 0 picks the first method; any other value, not only 1, picks the second.
        switch (i2) {
            case 0:
                return MapboxRouteLineApi.a(doubleValue, routeLineColorResources);
            default:
                return MapboxRouteLineApi.B(doubleValue, routeLineColorResources);
        }
    }
}
