/*
 * Captures a MapViewportState, a MapView and an int so that Compose can later call it with a
 * Composer and a changed-flags value. invoke unboxes the Integer argument and forwards all five
 * values, in that order, to one of four MapViewportState static methods chosen by the mode in a.
 */
package com.mapbox.maps.extension.compose.animation.viewport;

import androidx.compose.runtime.Composer;

import com.mapbox.maps.MapView;

import kotlin.jvm.functions.Function2;

public final class d_2 implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final MapViewportState b;
    public final MapView c;
    /**
     * Passed through unchanged as the third argument to whichever static method runs.
     */
    public final int d;

    public d_2(MapViewportState mapViewportState, MapView mapView2, int i, int i2) {
        this.a = i2;
        this.b = mapViewportState;
        this.c = mapView2;
        this.d = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        // The second invoke argument must be an Integer. A null there throws on unboxing before
        // any target runs.
        switch (this.a) {
            case 0:
                return MapViewportState.d(this.b, this.c, this.d, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return MapViewportState.e(this.b, this.c, this.d, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return MapViewportState.l(this.b, this.c, this.d, (Composer) composer, ((Integer) changed).intValue());
            // Any mode other than 0, 1 or 2 goes to g.
            default:
                return MapViewportState.g(this.b, this.c, this.d, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
