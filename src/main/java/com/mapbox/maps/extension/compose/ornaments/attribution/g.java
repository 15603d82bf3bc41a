/*
 * Passes a list, an action and a one-argument callback, together with the composer and changed
 * flags, to MapAttributionScope.t when the index is 0 and to MapAttributionScope.m otherwise. The
 * captured scope always goes first.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function5;

public final class g implements Function5 {
    // Selects which of the grouped lambda bodies invoke runs.
    public final int a;
    public final MapAttributionScope b;

    public g(MapAttributionScope mapAttributionScope, int i) {
        this.a = i;
        this.b = mapAttributionScope;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object composerArg, Object changedArg) {
        // All casts run before the switch, so a wrong argument type fails the same way whichever
        // target is selected.
        List list = (List) first;
        Function0 function0 = (Function0) second;
        Function1 function1 = (Function1) third;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        switch (this.a) {
            case 0:
                return MapAttributionScope.t(this.b, list, function0, function1, composer, changed);
            default:
                return MapAttributionScope.m(this.b, list, function0, function1, composer, changed);
        }
    }
}
