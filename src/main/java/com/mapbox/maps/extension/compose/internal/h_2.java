/*
 * No-argument function holding a MapApplier and six untyped slots whose meaning depends on the
 * mode in a. Mode 0 casts the slots to click, long-click, move, double-click and two
 * camera-animator listeners and calls MapboxMapNodeKt.g. Any other mode casts them to
 * view-annotation options, an update listener, three Compose runtime and UI objects and a
 * Function2, then calls ViewAnnotationKt.d. The caller must fill the slots in the order the chosen
 * target expects.
 */
package com.mapbox.maps.extension.compose.internal;

import androidx.compose.runtime.g0_2;
import androidx.compose.runtime.q_2;
import androidx.compose.ui.p_2;

import com.mapbox.maps.ViewAnnotationOptions;
import com.mapbox.maps.extension.compose.wsn.callbacks.OnDoubleClickListener;
import com.mapbox.maps.extension.compose.wsn.composables.ViewAnnotationKt;
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener;
import com.mapbox.maps.plugin.gestures.OnMapClickListener;
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener;
import com.mapbox.maps.plugin.gestures.OnMoveListener;
import com.mapbox.maps.viewannotation.OnViewAnnotationUpdatedListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class h_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final MapApplier b;
    /**
     * Slots c through h are positional. The constructor copies first through sixth into them in
     * order, and a slot's type is fixed only by the cast in invoke for the current mode.
     */
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;

    public h_2(MapApplier mapApplier, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int i) {
        this.a = i;
        this.b = mapApplier;
        this.c = first;
        this.d = second;
        this.e = third;
        this.f = fourth;
        this.g = fifth;
        this.h = sixth;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return MapboxMapNodeKt.g(this.b, (OnMapClickListener) this.c, (OnMapLongClickListener) this.d, (OnMoveListener) this.e, (OnDoubleClickListener) this.f, (CameraAnimatorChangeListener) this.g, (CameraAnimatorChangeListener) this.h);
            default:
                return ViewAnnotationKt.d(this.b, (ViewAnnotationOptions) this.c, (OnViewAnnotationUpdatedListener) this.d, (q_2) this.e, (p_2) this.f, (g0_2) this.g, (Function2) this.h);
        }
    }
}
