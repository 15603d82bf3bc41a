/*
 * Two-argument function that casts its arguments to a SaverScope and a MapViewportState and
 * returns MapViewportState.s applied to them.
 */
package com.mapbox.maps.extension.compose.animation.viewport;

import saver.SaverScope;

import kotlin.jvm.functions.Function2;

public final class j_2 implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object mapViewportState) {
        return MapViewportState.s((SaverScope) obj, (MapViewportState) mapViewportState);
    }
}
