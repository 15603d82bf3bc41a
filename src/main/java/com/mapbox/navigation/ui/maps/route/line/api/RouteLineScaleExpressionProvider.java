/*
 * Stores a single double and, on generateExpression, passes it to one of seven static builders
 * chosen by type: six in MapboxRouteLineApi and, for the default case, one in MapboxRouteLineView.
 */
package com.mapbox.navigation.ui.maps.route.line.api;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineExpressionProvider;

public final class RouteLineScaleExpressionProvider implements RouteLineExpressionProvider {

    // Selects which expression builder is called.
    public final int type;

    public final double doubleValue;

    public RouteLineScaleExpressionProvider(double d, int i2) {
        this.type = i2;
        this.doubleValue = d;
    }

    @Override
    public final Expression generateExpression() {
        int i2 = this.type;
        double doubleValue = this.doubleValue;
        // Codes 0 to 5 map one to one; 6 and any other value go to the MapboxRouteLineView call,
        // so that builder also serves as the fallback.
        switch (i2) {
            case 0:
                return MapboxRouteLineApi.E(doubleValue);
            case 1:
                return MapboxRouteLineApi.o(doubleValue);
            case 2:
                return MapboxRouteLineApi.n(doubleValue);
            case 3:
                return MapboxRouteLineApi.u(doubleValue);
            case 4:
                return MapboxRouteLineApi.F(doubleValue);
            case 5:
                return MapboxRouteLineApi.h(doubleValue);
            default:
                return MapboxRouteLineView.c(doubleValue);
        }
    }
}
