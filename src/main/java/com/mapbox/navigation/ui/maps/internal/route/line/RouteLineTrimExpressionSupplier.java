/*
 * Supplies a route line trim Expression lazily through RouteLineTrimExpressionProvider. The
 * constructor stores one Expression and a type code, and generateExpression passes that Expression
 * to one of eight static builders, four in MapboxRouteLineUtils and four in VanishingRouteLine.
 * Nothing is built until generateExpression is called, and each call invokes the chosen builder
 * again.
 */
package com.mapbox.navigation.ui.maps.internal.route.line;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.navigation.ui.maps.route.line.api.VanishingRouteLine;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineTrimExpressionProvider;

public final class RouteLineTrimExpressionSupplier implements RouteLineTrimExpressionProvider {

    // Selects which expression builder is called.
    public final int type;

    public final Expression expression;

    public RouteLineTrimExpressionSupplier(Expression expression, int i2) {
        this.type = i2;
        this.expression = expression;
    }

    @Override
    public final Expression generateExpression() {
        int i2 = this.type;
        Expression expression = this.expression;
        // Types 0 to 6 map one to one onto the cases; 7 and any value outside that range reach the
        // default VanishingRouteLine call.
        switch (i2) {
            case 0:
                return MapboxRouteLineUtils.b(expression);
            case 1:
                return MapboxRouteLineUtils.f(expression);
            case 2:
                return MapboxRouteLineUtils.a(expression);
            case 3:
                return MapboxRouteLineUtils.d(expression);
            case 4:
                return VanishingRouteLine.b(expression);
            case 5:
                return VanishingRouteLine.a(expression);
            case 6:
                return VanishingRouteLine.c(expression);
            default:
                return VanishingRouteLine.d(expression);
        }
    }
}
