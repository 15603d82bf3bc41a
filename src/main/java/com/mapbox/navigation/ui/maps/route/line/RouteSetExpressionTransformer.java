/*
 * Implements Expected.Transformer over RouteSetValue: invoke casts its argument and passes it,
 * with the Expression given at construction, to one of two MapboxRouteLineApiExtensions methods
 * chosen by type.
 */
package com.mapbox.navigation.ui.maps.route.line;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.extension.style.expressions.generated.Expression;
import com.mapbox.navigation.ui.maps.route.line.model.RouteSetValue;

public final class RouteSetExpressionTransformer implements Expected.Transformer {

    // Selects which extension handler receives the value.
    public final int type;

    public final Expression expression;

    public RouteSetExpressionTransformer(Expression expression, int i2) {
        this.type = i2;
        this.expression = expression;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.type;
        RouteSetValue routeSetValue = (RouteSetValue) obj;
        // Only type 0 selects the first method; every other value selects the second.
        switch (i2) {
            case 0:
                return MapboxRouteLineApiExtensions.b(this.expression, routeSetValue);
            default:
                return MapboxRouteLineApiExtensions.i(this.expression, routeSetValue);
        }
    }
}
