/*
 * Applies a captured result to a newly loaded style through one of four NavigationRouteLineNode
 * handlers, picked by index.
 */
package com.mapbox.maps.extension.compose.wsn.composables;

import com.mapbox.bindgen.Expected;
import com.mapbox.maps.Style;

public final class h_2 implements Style.OnStyleLoaded {
    // Selects which of the grouped lambda bodies runs.
    public final int a;
    public final NavigationRouteLineNode b;
    /**
     * Captured at construction, so the handler sees this result even if a newer one exists by the
     * time the style loads.
     */
    public final Expected c;

    public h_2(NavigationRouteLineNode navigationRouteLineNode, Expected expected, int i) {
        this.a = i;
        this.b = navigationRouteLineNode;
        this.c = expected;
    }

    @Override // com.mapbox.maps.Style.OnStyleLoaded
    public final void onStyleLoaded(Style style) {
        // Index 1 reaches f, and indexes 3 and above reach b.
        switch (this.a) {
            case 0:
                NavigationRouteLineNode.i(this.b, this.c, style);
                break;
            case 1:
                NavigationRouteLineNode.f(this.b, this.c, style);
                break;
            case 2:
                NavigationRouteLineNode.h(this.b, this.c, style);
                break;
            default:
                NavigationRouteLineNode.b(this.b, this.c, style);
                break;
        }
    }
}
