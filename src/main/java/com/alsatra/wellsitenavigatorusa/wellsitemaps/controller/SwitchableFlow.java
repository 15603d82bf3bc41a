/*
 * Wraps an upstream flow. On collection, it wraps the downstream collector in one of two collector
 * types, chosen by mode, and collects the upstream into that wrapper.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchableFlow implements Flow {
    public final int mode;
    public final Flow upstream;

    public SwitchableFlow(Flow upstream, int mode) {
        this.mode = mode;
        this.upstream = upstream;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Mode 0 selects ReRouteRequestFilter. Any other value, not only 1, selects
        // DownloadStatusFilter.
        switch (this.mode) {
            case 0:
                Object reRouteResult = this.upstream.collect(new ReRouteRequestFilter(collector), continuation);
                // Returns the suspension marker as-is so the caller suspends. Any other result
                // means collection finished, so Unit is returned.
                return reRouteResult == CoroutineSingletons.COROUTINE_SUSPENDED ? reRouteResult : Unit.INSTANCE;
            default:
                Object downloadResult = this.upstream.collect(new DownloadStatusFilter(collector), continuation);
                return downloadResult == CoroutineSingletons.COROUTINE_SUSPENDED ? downloadResult : Unit.INSTANCE;
        }
    }
}
