/*
 * Dispatches a stateless two-argument function by index. Index 0 passes two Float values to
 * MapCompassScope$Compass$1$1.c, and any other index passes a Composer and an Integer to
 * ComposableSingletons$MapCompassScopeKt.a.
 */
package com.mapbox.maps.extension.compose.ornaments.compass;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class d_2 implements Function2 {
    // Selects which of the grouped lambda bodies invoke runs.
    public final int a;

    public d_2(int i) {
        this.a = i;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.a) {
            case 0:
                // Arguments of any other type throw ClassCastException before the target runs.
                return MapCompassScope$Compass$1$1.c((Float) first, (Float) second);
            default:
                return ComposableSingletons$MapCompassScopeKt.a((Composer) first, (Integer) second);
        }
    }
}
