/*
 * Adapts a PreferenceFlow into a Flow whose values pass through one of two mappers before they
 * reach the downstream collector, and each mapper is given the TileRepositoryImpl. Nothing runs
 * until collect is called. Each collect call builds a new mapper around the collector it is given.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile;

import com.alsatra.wellsitenavigatorusa.preferences.PreferenceFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TileMappedFlow implements Flow {
    // selects which mapper wraps the downstream collector
    public final int mode;
    public final PreferenceFlow source;

    public final TileRepositoryImpl transform;

    public TileMappedFlow(PreferenceFlow preferenceFlow, TileRepositoryImpl tileRepositoryImpl, int mode) {
        this.mode = mode;
        this.source = preferenceFlow;
        this.transform = tileRepositoryImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                // Mode 0 wraps the collector in RouteTilesDownloadsMapper, and any other mode uses
                // RouteTileDownloadMapper.
                Object downloadsResult = this.source.collect(new RouteTilesDownloadsMapper(flowCollector, this.transform), continuation);
                // The suspended marker must be returned unchanged so the coroutine can resume
                // later. Any other result means the source has finished, and that is reported as
                // Unit.
                return downloadsResult == CoroutineSingletons.COROUTINE_SUSPENDED ? downloadsResult : Unit.INSTANCE;
            default:
                Object downloadResult = this.source.collect(new RouteTileDownloadMapper(flowCollector, this.transform), continuation);
                return downloadResult == CoroutineSingletons.COROUTINE_SUSPENDED ? downloadResult : Unit.INSTANCE;
        }
    }
}
