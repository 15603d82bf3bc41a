/*
 * Defers work that needs a context and a map view. Index 0 calls NavigationLocationProviderKt.b
 * and index 1 calls NavigationRouteLineKt.d, each with the context first.
 */
package com.mapbox.maps.extension.compose.wsn.composables;

import android.content.Context;

import com.mapbox.maps.MapView;

import kotlin.jvm.functions.Function0;

public final class e_2 implements Function0 {
    // Selects which of the grouped lambda bodies invoke runs.
    public final int a;
    public final Context b;
    public final MapView c;

    /**
     * The argument order alone picks the branch: context first gives index 1. So new e_2(mapView,
     * context) later calls NavigationLocationProviderKt.b(context, mapView).
     */
    public e_2(Context context, MapView mapView) {
        this.a = 1;
        this.b = context;
        this.c = mapView;
    }

    public e_2(MapView mapView, Context context) {
        this.a = 0;
        this.c = mapView;
        this.b = context;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return NavigationLocationProviderKt.b(this.b, this.c);
            default:
                return NavigationRouteLineKt.d(this.b, this.c);
        }
    }
}
