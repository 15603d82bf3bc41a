/*
 * Routes a style-loaded callback to one of three MapStyleNode handlers by the captured index,
 * passing the loaded style through.
 */
package com.mapbox.maps.extension.compose.wsn.composables;

import com.mapbox.maps.Style;

public final class b_2 implements Style.OnStyleLoaded {
    // Selects which of the grouped lambda bodies runs.
    public final int a;

    public b_2(int i) {
        this.a = i;
    }

    @Override // com.mapbox.maps.Style.OnStyleLoaded
    public final void onStyleLoaded(Style style) {
        // Index 1 reaches c, not b, and every index above 1 reaches b.
        switch (this.a) {
            case 0:
                MapStyleNode.a(style);
                break;
            case 1:
                MapStyleNode.c(style);
                break;
            default:
                MapStyleNode.b(style);
                break;
        }
    }
}
