/*
 * Adapts a six-argument function call into one of four static MapAttributionScope calls, chosen by
 * the index fixed at construction. Each call casts the untyped arguments, unboxes the Boolean or
 * Integer ones, and passes them on after the captured scope. It returns whatever the target
 * returns.
 */
package com.mapbox.maps.extension.compose.ornaments.attribution;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;

public final class b_2 implements Function6 {
    // Selects which of the grouped lambda bodies invoke runs.
    public final int a;
    /**
     * The captured scope is passed as the first argument to every target and is not read in any
     * other way here.
     */
    public final MapAttributionScope b;

    /**
     * The index is stored as given, with no range check. Any value other than 0, 1 or 2 reaches
     * the default branch, so an index of 7 behaves like 3.
     */
    public b_2(MapAttributionScope mapAttributionScope, int i) {
        this.a = i;
        this.b = mapAttributionScope;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object composerArg, Object changedArg) {
        switch (this.a) {
            // Indexes 0 and 2 read the fourth argument as a Boolean flag, while 1 and the default
            // read it as a fourth action. A caller that passes the wrong shape fails with
            // ClassCastException here, before the target runs.
            case 0: {
                Function0 firstAction = (Function0) first;
                Function0 secondAction = (Function0) second;
                Function0 thirdAction = (Function0) third;
                // Because the value is unboxed, a null fourth argument throws
                // NullPointerException. The same holds for changedArg in every branch.
                boolean flag = (Boolean) fourth;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return MapAttributionScope.b(this.b, firstAction, secondAction, thirdAction, flag, composer, changed);
            }
            case 1: {
                Function0 firstAction = (Function0) first;
                Function0 secondAction = (Function0) second;
                Function0 thirdAction = (Function0) third;
                Function0 fourthAction = (Function0) fourth;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return MapAttributionScope.r(this.b, firstAction, secondAction, thirdAction, fourthAction, composer, changed);
            }
            case 2: {
                Function0 firstAction = (Function0) first;
                Function0 secondAction = (Function0) second;
                Function0 thirdAction = (Function0) third;
                boolean flag = (Boolean) fourth;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return MapAttributionScope.a(this.b, firstAction, secondAction, thirdAction, flag, composer, changed);
            }
            default: {
                Function0 firstAction = (Function0) first;
                Function0 secondAction = (Function0) second;
                Function0 thirdAction = (Function0) third;
                Function0 fourthAction = (Function0) fourth;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                return MapAttributionScope.q(this.b, firstAction, secondAction, thirdAction, fourthAction, composer, changed);
            }
        }
    }
}
