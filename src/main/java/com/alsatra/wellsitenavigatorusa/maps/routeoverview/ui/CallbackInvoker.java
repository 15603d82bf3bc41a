/*
 * No-argument callback that forwards a fixed value to a one-argument callback chosen by variant:
 * variant 0 passes LocalRouteNote.INSTANCE, and any other variant passes Boolean.FALSE.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final int variant;
    public final Function1 callback;

    public CallbackInvoker(Function1 function1, int variant) {
        this.variant = variant;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        // The callback runs synchronously and its result is discarded; Unit is returned either
        // way.
        Function1 function1 = this.callback;
        switch (this.variant) {
            case 0:
                function1.invoke(LocalRouteNote.INSTANCE);
                return Unit.INSTANCE;
            default:
                function1.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
