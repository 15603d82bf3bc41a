/*
 * Wraps an upstream flow so that each collect call builds a collector chosen by kind and collects
 * the upstream into it. That collector receives the caller's collector and the repository, so
 * upstream values reach the caller only through it. Kinds 0 to 6 pick the first through seventh
 * collector classes, and any other value picks the eighth. Nothing is collected until collect is
 * called, and each call starts a new collection of the upstream.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps the upstream flow through one of the repository's collectors, chosen by kind.
 */
public final class RouteListFlow implements Flow {
    /**
     * Values 0 to 6 select specific collectors; negative or larger values fall through to the
     * eighth.
     */
    public final int kind;
    public final Flow upstream;
    public final RouteListRepositoryCore source;

    public RouteListFlow(Flow upstream, RouteListRepositoryCore source, int kind) {
        this.kind = kind;
        this.upstream = upstream;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    FirstMapCollector collector = new FirstMapCollector(flowCollector, source);
                    Object result = upstream.collect(collector, continuation);
                    // For example, if the upstream finishes without suspending and returns a value
                    // other than the marker, the caller still receives Unit.INSTANCE.
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    SecondMapCollector collector = new SecondMapCollector(flowCollector, source);
                    Object result = upstream.collect(collector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 2:
                {
                    ThirdMapCollector collector = new ThirdMapCollector(flowCollector, source);
                    Object result = upstream.collect(collector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 3:
                {
                    FourthMapCollector collector = new FourthMapCollector(flowCollector, source);
                    Object result = upstream.collect(collector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 4:
                {
                    FifthMapCollector collector = new FifthMapCollector(flowCollector, source);
                    Object result = upstream.collect(collector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 5:
                {
                    SixthMapCollector collector = new SixthMapCollector(flowCollector, source);
                    Object result = upstream.collect(collector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            case 6:
                {
                    SeventhMapCollector collector = new SeventhMapCollector(flowCollector, source);
                    Object result = upstream.collect(collector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
            // Also reached by any kind outside 0 to 6, so an unexpected kind silently uses the
            // eighth collector.
            default:
                {
                    EighthMapCollector collector = new EighthMapCollector(flowCollector, source);
                    Object result = upstream.collect(collector, continuation);
                    return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
                }
        }
    }
}
