/*
 * Routes a style-loaded callback for the captured RouteLineStyleNode to its b handler for index 0
 * and to its a handler for any other index.
 */
package com.mapbox.maps.extension.compose.wsn.composables;

import com.mapbox.maps.Style;

public final class k_2 implements Style.OnStyleLoaded {
    // Selects which of the grouped lambda bodies runs.
    public final int a;
    public final RouteLineStyleNode b;

    /**
     * The index is not checked, so a negative value also reaches a.
     */
    public k_2(RouteLineStyleNode routeLineStyleNode, int i) {
        this.a = i;
        this.b = routeLineStyleNode;
    }

    @Override // com.mapbox.maps.Style.OnStyleLoaded
    public final void onStyleLoaded(Style style) {
        switch (this.a) {
            case 0:
                RouteLineStyleNode.b(this.b, style);
                break;
            default:
                RouteLineStyleNode.a(this.b, style);
                break;
        }
    }
}
