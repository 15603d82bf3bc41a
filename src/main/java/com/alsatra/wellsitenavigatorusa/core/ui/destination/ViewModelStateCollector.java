/*
 * Pairs each emitted route list action with the view model's state and hands both to a suspending
 * handler.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.destination;

import app.util.sentinel.RouteListAction;

import com.alsatra.wellsitenavigatorusa.core.ui.base.viewmodel.BaseViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.FlowCollector;

public final class ViewModelStateCollector implements FlowCollector {

    public final Function3 action;
    public final BaseViewModel viewModel;

    public ViewModelStateCollector(Function3 function3, BaseViewModel baseViewModel) {
        this.action = function3;
        this.viewModel = baseViewModel;
    }


    @Override
    public final Object emit(Object obj, Continuation continuation) {
        RouteListAction routeListAction = (RouteListAction) obj;

        Function3 function3 = this.action;

        // The state is read at each emission, so the handler sees the value current at that
        // moment, not one captured when the collector was built. Unlike the non-null collector, a
        // null action is passed on as is.
        Object objInvoke = function3.invoke(this.viewModel.getStateFlow().getValue(), routeListAction, continuation);
        // The suspension marker is passed up so the collecting coroutine suspends; any other
        // result becomes Unit.
        return objInvoke == CoroutineSingletons.COROUTINE_SUSPENDED ? objInvoke : Unit.INSTANCE;
    }
}
