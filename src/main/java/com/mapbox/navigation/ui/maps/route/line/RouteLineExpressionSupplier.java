/*
 * Defers building a route line Expression: the constructor captures an Expression and a type code,
 * and generateExpression hands the Expression to the builder matching that code. Case 0 calls into
 * MapboxRouteLineApiExtensions and the rest call static methods of MapboxRouteLineApi, so one
 * class can back sixteen different RouteLineExpressionProvider instances. Each call to
 * generateExpression runs the builder anew rather than caching its result.
 */
package com.mapbox.navigation.ui.maps.route.line;

import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.navigation.ui.maps.route.line.api.MapboxRouteLineApi;
import com.mapbox.navigation.ui.maps.route.line.model.RouteLineExpressionProvider;

public final class RouteLineExpressionSupplier implements RouteLineExpressionProvider {

    // Selects which expression builder is called.
    public final int type;

    public final Expression expression;

    public RouteLineExpressionSupplier(Expression expression, int i2) {
        this.type = i2;
        this.expression = expression;
    }

    @Override
    public final Expression generateExpression() {
        int i2 = this.type;
        Expression expression = this.expression;
        // Cases 0 through 14 are explicit; 15 and any other unlisted value, including negatives,
        // fall through to the default builder instead of failing here.
        switch (i2) {
            case 0:
                return MapboxRouteLineApiExtensions.c(expression);
            case 1:
                return MapboxRouteLineApi.g(expression);
            case 2:
                return MapboxRouteLineApi.w(expression);
            case 3:
                return MapboxRouteLineApi.C(expression);
            case 4:
                return MapboxRouteLineApi.t(expression);
            case 5:
                return MapboxRouteLineApi.D(expression);
            case 6:
                return MapboxRouteLineApi.j(expression);
            case 7:
                return MapboxRouteLineApi.q(expression);
            case 8:
                return MapboxRouteLineApi.z(expression);
            case 9:
                return MapboxRouteLineApi.k(expression);
            case 10:
                return MapboxRouteLineApi.l(expression);
            case 11:
                return MapboxRouteLineApi.p(expression);
            case 12:
                return MapboxRouteLineApi.s(expression);
            case 13:
                return MapboxRouteLineApi.x(expression);
            case 14:
                return MapboxRouteLineApi.A(expression);
            default:
                return MapboxRouteLineApi.r(expression);
        }
    }
}
