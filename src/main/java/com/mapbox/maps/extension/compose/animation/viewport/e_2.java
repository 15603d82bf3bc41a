/*
 * Holds viewport-state options, default transition options and a completion listener. As a
 * one-argument function, it hands them with a MapView to MapViewportState.c or n, chosen by the
 * mode in a.
 */
package com.mapbox.maps.extension.compose.animation.viewport;

import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.viewport.CompletionListener;
import com.mapbox.maps.plugin.viewport.data.DefaultViewportTransitionOptions;
import com.mapbox.maps.plugin.viewport.data.FollowPuckViewportStateOptions;
import com.mapbox.maps.plugin.viewport.data.OverviewViewportStateOptions;

import kotlin.jvm.functions.Function1;

public final class e_2 implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int a;

    /**
     * Typed Object because it carries FollowPuckViewportStateOptions in mode 0 and
     * OverviewViewportStateOptions in any other mode. invoke casts it without a check, so the
     * constructor's mode must match the options type, or a ClassCastException is thrown when
     * invoked.
     */
    public final Object d;
    public final DefaultViewportTransitionOptions b;
    public final CompletionListener c;

    public e_2(Object options, DefaultViewportTransitionOptions defaultViewportTransitionOptions, CompletionListener completionListener, int i) {
        this.a = i;
        this.d = options;
        this.b = defaultViewportTransitionOptions;
        this.c = completionListener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object mapView) {
        switch (this.a) {
            case 0:
                return MapViewportState.c((FollowPuckViewportStateOptions) this.d, this.b, this.c, (MapView) mapView);
            default:
                return MapViewportState.n((OverviewViewportStateOptions) this.d, this.b, this.c, (MapView) mapView);
        }
    }
}
