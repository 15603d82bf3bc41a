/*
 * Flow wrapper that, on each collect, collects the upstream through a
 * RecordingStatusFilterCollector wrapped around the caller's collector, holding no state besides
 * the upstream.
 */
package com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredFlow implements Flow {
    public final Flow upstream;

    public FilteredFlow(Flow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new RecordingStatusFilterCollector(flowCollector), continuation);
        // The suspension marker is passed back so the caller suspends; a finished collection
        // yields Unit.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }
}
