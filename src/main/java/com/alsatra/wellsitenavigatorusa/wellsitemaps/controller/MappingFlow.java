/*
 * A Flow that, on each collect, wraps the downstream collector in one of three adapters chosen by
 * kind and collects the source into that adapter. The downstream collector receives only what the
 * adapter forwards. A finished collection is reported as Unit, while a suspension passes straight
 * back to the caller.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    /**
     * 0 uses VoiceInstructionsMapper, 1 uses DistanceRemainingMapper, and any other value uses
     * DownloadingStatusFilter.
     */
    public final int kind;
    /**
     * Must be a b1 for kinds 0 and 1 and an N_2 for any other kind, or collect throws
     * ClassCastException.
     */
    public final Flow source;

    public MappingFlow(Flow source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object obj;
        switch (this.kind) {
            case 0:
                // A new adapter is made on each collect call, so separate collectors never share
                // adapter state.
                VoiceInstructionsMapper voiceInstructionsMapper = new VoiceInstructionsMapper(flowCollector);
                obj = ((kotlinx.coroutines.flow.b1) this.source).collect(voiceInstructionsMapper, continuation);
                // COROUTINE_SUSPENDED must be returned unchanged so the coroutine machinery knows
                // that collection has suspended; any other completion value becomes Unit.
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return obj;
            case 1:
                DistanceRemainingMapper distanceRemainingMapper = new DistanceRemainingMapper(flowCollector);
                obj = ((kotlinx.coroutines.flow.b1) this.source).collect(distanceRemainingMapper, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return obj;
            default:
                DownloadingStatusFilter downloadingStatusFilter = new DownloadingStatusFilter(flowCollector);
                obj = ((kotlinx.coroutines.flow.N_2) this.source).collect(downloadingStatusFilter, continuation);
                if (obj != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.a;
                }
                return obj;
        }
    }
}
