/*
 * One-argument function with two unrelated bodies chosen by the mode in a. Mode 0 treats the
 * captured object as a MapView and passes it with a DisposableEffectScope to MapViewLifecycleKt.a.
 * Any other mode treats it as GesturesSettings and passes it, with an argument of the same type,
 * to SettingsUtilsKt.a.
 */
package com.mapbox.maps.extension.compose.internal;

import androidx.compose.runtime.DisposableEffectScope;

import com.mapbox.maps.MapView;
import com.mapbox.maps.plugin.gestures.generated.GesturesSettings;

import kotlin.jvm.functions.Function1;

public final class f implements Function1 {

    // Selects which lambda body invoke() runs.
    public final int a;

    /**
     * Its runtime type must match the mode, since invoke casts it without a check.
     */
    public final Object b;

    public f(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        switch (this.a) {
            case 0:
                return MapViewLifecycleKt.a((MapView) this.b, (DisposableEffectScope) argument);
            default:
                return SettingsUtilsKt.a((GesturesSettings) this.b, (GesturesSettings) argument);
        }
    }
}
