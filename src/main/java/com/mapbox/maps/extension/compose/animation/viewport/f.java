/*
 * Binds a MapView and animation options into a two-argument function. Given camera options and a
 * completion listener, it calls MapViewportState.q for mode 0 or p for any other mode, passing the
 * captured pair ahead of the two arguments.
 */
package com.mapbox.maps.extension.compose.animation.viewport;

import com.mapbox.maps.CameraOptions;
import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.animation.MapAnimationOptions;
import com.mapbox.maps.plugin.viewport.CompletionListener;

import kotlin.jvm.functions.Function2;

public final class f implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final MapView b;
    public final MapAnimationOptions c;

    public f(MapView mapView, MapAnimationOptions mapAnimationOptions, int i) {
        this.a = i;
        this.b = mapView;
        this.c = mapAnimationOptions;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object cameraOptions, Object completionListener) {
        switch (this.a) {
            case 0:
                return MapViewportState.q(this.b, this.c, (CameraOptions) cameraOptions, (CompletionListener) completionListener);
            default:
                return MapViewportState.p(this.b, this.c, (CameraOptions) cameraOptions, (CompletionListener) completionListener);
        }
    }
}
