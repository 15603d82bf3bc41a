/*
 * Pointer input handler that passes its stored action to
 * androidx.compose.foundation.gestures.M0_2.g, wrapped by ActionAdapter so that it accepts the
 * callback's argument.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables;

import androidx.compose.foundation.gestures.M0_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.s_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

public final class TapGestureHandler implements PointerInputEventHandler {
    public final Function0 action;

    public TapGestureHandler(Function0 function0) {
        this.action = function0;
    }

    @Override
    public final Object invoke(s_2 scope, Continuation continuation) {
        Object result = M0_2.g(scope, null, null, new ActionAdapter(this.action), continuation, 7);
        // COROUTINE_SUSPENDED must be handed back unchanged so the caller knows the coroutine
        // suspended; any other result means the call finished, and Unit.a is returned.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.a;
    }
}
