/*
 * Stateless one-argument function. Mode 0 casts its argument to MapView and calls
 * MapViewportState.b; any other mode casts it to CameraState and calls h. A mismatched argument
 * throws ClassCastException.
 */
package com.mapbox.maps.extension.compose.animation.viewport;

import com.mapbox.maps.CameraState;
import com.mapbox.maps.MapView;

import kotlin.jvm.functions.Function1;

public final class i_2 implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public i_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.a) {
            case 0:
                return MapViewportState.b((MapView) obj);
            default:
                return MapViewportState.h((CameraState) obj);
        }
    }
}
