/*
 * Holds two captured objects. On invoke it either passes both to one of four MapAttributionScope
 * methods by index or, for any other index, writes false into the first and true into the second.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution;

import androidx.compose.runtime.g0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class c_2 implements Function0 {
    // Selects which of the grouped lambda bodies invoke runs.
    public final int a;
    public final g0_2 b;
    public final g0_2 c;

    public c_2(g0_2 firstState, g0_2 secondState, int i) {
        this.a = i;
        this.b = firstState;
        this.c = secondState;
    }

    @Override
    public final Object invoke() {
        switch (this.a) {
            case 0:
                return MapAttributionScope.i(this.b, this.c);
            case 1:
                return MapAttributionScope.w(this.b, this.c);
            case 2:
                return MapAttributionScope.g(this.b, this.c);
            case 3:
                return MapAttributionScope.h(this.b, this.c);
            default:
                // The first value is set before the second. Unit is returned because this branch
                // has no result of its own.
                this.b.setValue(Boolean.FALSE);
                this.c.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
