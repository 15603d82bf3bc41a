/*
 * Two-argument function that forwards a captured listener, a MapboxMapNode and a second listener
 * of the same type to MapboxMapNodeKt. Mode 0 uses OnDoubleClickListener and calls f; any other
 * mode uses CameraAnimatorChangeListener and calls e.
 */
package com.mapbox.maps.extension.compose.internal;

import com.mapbox.maps.extension.compose.wsn.callbacks.OnDoubleClickListener;
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener;

import kotlin.jvm.functions.Function2;

public final class j_2 implements Function2 {

    // Selects which lambda body invoke() runs.
    public final int a;

    /**
     * Passed as the first argument, ahead of the node. Its type must match the mode's cast.
     */
    public final Object b;

    public j_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object mapboxMapNode, Object listener) {
        switch (this.a) {
            case 0:
                return MapboxMapNodeKt.f((OnDoubleClickListener) this.b, (MapboxMapNode) mapboxMapNode, (OnDoubleClickListener) listener);
            default:
                return MapboxMapNodeKt.e((CameraAnimatorChangeListener) this.b, (MapboxMapNode) mapboxMapNode, (CameraAnimatorChangeListener) listener);
        }
    }
}
