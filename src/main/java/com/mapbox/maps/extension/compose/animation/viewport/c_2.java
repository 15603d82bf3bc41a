/*
 * Captures a camera target and animation options as a one-argument function of a MapView. The int
 * given at construction fixes which MapViewportState static method gets the captured pair plus the
 * MapView: j or i.
 */
package com.mapbox.maps.extension.compose.animation.viewport;

import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;

import kotlin.jvm.functions.Function1;

public final class c_2 implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final CameraOptions b;
    public final MapAnimationOptions c;

    public c_2(CameraOptions cameraOptions, MapAnimationOptions animationOptions, int i) {
        this.a = i;
        this.b = cameraOptions;
        this.c = animationOptions;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object mapView) {
        switch (this.a) {
            // Only mode 0 calls j. Every other value, negative or large, falls through to i, so a
            // misnumbered mode silently picks i.
            case 0:
                return MapViewportState.j(this.b, this.c, (MapView) mapView);
            default:
                return MapViewportState.i(this.b, this.c, (MapView) mapView);
        }
    }
}
