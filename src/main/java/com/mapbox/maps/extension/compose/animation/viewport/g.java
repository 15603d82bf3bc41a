/*
 * Pairs a MapView with a MapViewportState as a one-argument function of a DisposableEffectScope,
 * which is passed to MapViewportState.m or o. Which target runs is decided only by which
 * constructor built the object.
 */
package com.mapbox.maps.extension.compose.animation.viewport;

import androidx.compose.runtime.DisposableEffectScope;

import com.mapbox.maps.MapView;

import kotlin.jvm.functions.Function1;

public final class g implements Function1 {

    // Selects which lambda body invoke() runs; set by the chosen constructor.
    public final int a;

    public final MapView b;
    public final MapViewportState c;

    /**
     * The MapView-first overload sets mode 1, so invoke calls m. The state-first overload below
     * sets mode 0 and calls o. Only the parameter order tells them apart.
     */
    public g(MapView mapView, MapViewportState mapViewportState) {
        this.a = 1;
        this.b = mapView;
        this.c = mapViewportState;
    }

    public g(MapViewportState mapViewportState, MapView mapView) {
        this.a = 0;
        this.c = mapViewportState;
        this.b = mapView;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object scope) {
        int i = this.a;
        // Any non-zero mode calls m with the view before the state. Mode 0 calls o with the same
        // argument order.
        if (i != 0) {
            MapViewportState mapViewportState = this.c;
            MapView mapView = this.b;
            return MapViewportState.m(mapView, mapViewportState, (DisposableEffectScope) scope);
        }
        return MapViewportState.o(this.b, this.c, (DisposableEffectScope) scope);
    }
}
