/*
 * Flow wrapper that routes each collection of the source through a NavigationEnabledCollector
 * around the caller's collector, keeping no state beyond the source.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ObservedFlow implements Flow {
    public final Flow source;

    public ObservedFlow(Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.source.collect(new NavigationEnabledCollector(flowCollector), continuation);
        // Suspension is passed through unchanged; a finished collection returns Unit.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
