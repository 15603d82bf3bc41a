/*
 * Delivers a route-line result, together with the captured node, to one of three static
 * NavigationRouteLineNode handlers chosen by the captured index.
 */
package com.mapbox.maps.extension.compose.wsn.composables;

import com.mapbox.bindgen.Expected;
import com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer;

public final class f implements MapboxNavigationConsumer {
    // Selects which of the grouped lambda bodies runs.
    public final int a;
    public final NavigationRouteLineNode b;

    public f(NavigationRouteLineNode navigationRouteLineNode, int i) {
        this.a = i;
        this.b = navigationRouteLineNode;
    }

    @Override // com.mapbox.navigation.ui.base.util.MapboxNavigationConsumer
    public final void accept(Object result) {
        // The result is cast to Expected in every branch, so any other type throws
        // ClassCastException. Index 1 reaches a, and every index above 1 reaches d.
        switch (this.a) {
            case 0:
                NavigationRouteLineNode.e(this.b, (Expected) result);
                break;
            case 1:
                NavigationRouteLineNode.a(this.b, (Expected) result);
                break;
            default:
                NavigationRouteLineNode.d(this.b, (Expected) result);
                break;
        }
    }
}
