/*
 * Defers an Expression built from a double and a kotlin Pair until generateExpression is called,
 * then passes both, the Pair forwarded as is, to one of four static MapboxRouteLineApi methods
 * picked by type.
 */
package com.mapbox.navigation.ui.maps.route.line.api;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineExpressionProvider;

import kotlin.Pair;

public final class RouteLineRangeExpressionProvider implements RouteLineExpressionProvider {

    // Selects which expression builder is called.
    public final int type;

    public final double doubleValue;

    public final Pair pair;

    public RouteLineRangeExpressionProvider(double d, Pair pair, int i2) {
        this.type = i2;
        this.doubleValue = d;
        this.pair = pair;
    }

    @Override
    public final Expression generateExpression() {
        int i2 = this.type;
        double doubleValue = this.doubleValue;
        Pair pair = this.pair;
        // Types 0, 1 and 2 each name a method; any other code, 3 or otherwise, reaches the default
        // branch.
        switch (i2) {
            case 0:
                return MapboxRouteLineApi.m(doubleValue, pair);
            case 1:
                return MapboxRouteLineApi.v(doubleValue, pair);
            case 2:
                return MapboxRouteLineApi.y(doubleValue, pair);
            default:
                return MapboxRouteLineApi.d(doubleValue, pair);
        }
    }
}
