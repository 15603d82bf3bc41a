/*
 * Forwards each non-null route list action that a flow emits to a suspending handler, and drops
 * nulls without calling the handler.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.destination;

import app.util.sentinel.RouteListAction;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.FlowCollector;

public final class NonNullFlowCollector implements FlowCollector {
    public final Function2 action;

    public NonNullFlowCollector(Function2 function2) {
        this.action = function2;
    }


    @Override
    public final Object emit(Object obj, Continuation continuation) {
        RouteListAction routeListActionUI = (RouteListAction) obj;
        if (routeListActionUI != null) {
            Object objInvoke = this.action.invoke(routeListActionUI, continuation);
            // Returning the suspension marker lets the collecting coroutine suspend until the
            // handler resumes it. Any other handler result is replaced by Unit.
            return objInvoke == CoroutineSingletons.COROUTINE_SUSPENDED ? objInvoke : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
