/*
 * Stateless two-argument function that passes a MapboxMapNode and a listener to one of four
 * MapboxMapNodeKt methods, picking both the method and the listener cast from the mode in a.
 */
package com.mapbox.maps.extension.compose.internal;

import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener;
import com.mapbox.maps.plugin.gestures.OnMoveListener;

import kotlin.jvm.functions.Function2;

public final class i_2 implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public i_2(int i) {
        this.a = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mapboxMapNode, Object listener) {
        // Mode 0 calls d with an OnMapClickListener, 1 calls c with an OnMapLongClickListener, and
        // 2 calls b with an OnMoveListener. Any other value calls a with a
        // CameraAnimatorChangeListener.
        int i = this.a;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return MapboxMapNodeKt.a((MapboxMapNode) mapboxMapNode, (CameraAnimatorChangeListener) listener);
                }
                return MapboxMapNodeKt.b((MapboxMapNode) mapboxMapNode, (OnMoveListener) listener);
            }
            return MapboxMapNodeKt.c((MapboxMapNode) mapboxMapNode, (OnMapLongClickListener) listener);
        }
        return MapboxMapNodeKt.d((MapboxMapNode) mapboxMapNode, (OnMapClickListener) listener);
    }
}
