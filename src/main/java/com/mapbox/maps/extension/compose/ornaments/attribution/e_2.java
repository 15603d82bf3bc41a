/*
 * Wraps a captured int as a two-argument function. It passes the int, with the composer and
 * changed flags, to MapAttributionScope.f for index 0 or to MapAttributionScope.v for any other
 * index.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class e_2 implements Function2 {
    // Selects which of the grouped lambda bodies invoke runs.
    public final int a;
    public final int b;

    public e_2(int value, int i) {
        this.a = i;
        this.b = value;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxed before the switch, so a null changedArg throws in both branches.
        int changed = ((Integer) changedArg).intValue();
        switch (this.a) {
            case 0:
                return MapAttributionScope.f(this.b, composer, changed);
            default:
                return MapAttributionScope.v(this.b, composer, changed);
        }
    }
}
