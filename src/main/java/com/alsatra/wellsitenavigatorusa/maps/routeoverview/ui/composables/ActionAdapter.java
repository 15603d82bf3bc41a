/*
 * Wraps a Function0 as a Function1 that drops its argument, so TapGestureHandler can pass a
 * no-argument action where a one-argument callback is required.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionAdapter implements Function1 {
    public final Function0 action;

    public ActionAdapter(Function0 function0) {
        this.action = function0;
    }

    // Ignores the tap position and runs the action.
    @Override
    public final Object invoke(Object obj) {
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
