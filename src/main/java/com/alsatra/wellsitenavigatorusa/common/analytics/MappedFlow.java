/*
 * Flow that collects its source through a wrapping collector chosen by mode: NonEmptySearchFilter
 * for mode 0, TripProgressCollector for any other mode.
 */
package com.alsatra.wellsitenavigatorusa.common.analytics;

import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.TripProgressCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow source;
    public final int mode;
    
    public MappedFlow(Flow source, int mode) {
        this.source = source;
        this.mode = mode;
    }
    
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (mode) {
            case 0: {
                // Each collect builds a new wrapper around the collector of that call.
                FlowCollector delegate = new NonEmptySearchFilter(collector);
                Object result = source.collect(delegate, continuation);
                // When the source suspends, the COROUTINE_SUSPENDED marker must pass up unchanged
                // so the caller's continuation resumes later; otherwise collection has finished
                // and Unit is returned.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
            default: {
                FlowCollector delegate = new TripProgressCollector(collector);
                Object result = source.collect(delegate, continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            }
        }
    }
}
