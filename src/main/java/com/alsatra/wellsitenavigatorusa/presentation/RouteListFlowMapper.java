/*
 * Adapts one upstream Flow for the route list by wrapping the downstream collector in one of five
 * collectors picked by kind: folder search query, search query, route list context, selected
 * folder or download map. Collection runs the upstream through that wrapper, so every value
 * reaches the downstream collector only by way of it.
 */
package com.alsatra.wellsitenavigatorusa.presentation;

import com.alsatra.wellsitenavigatorusa.core.repository.tile.TileMappedFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class RouteListFlowMapper implements Flow {
    public final int kind;
    public final Flow upstream;

    /**
     * kind is checked on each collect call, not here; 0 to 3 select fixed branches, and any other
     * value, negative ones included, uses the download-map branch.
     */
    public RouteListFlowMapper(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0:
                FolderSearchQueryCollector folderSearchQueryCollector = new FolderSearchQueryCollector(flowCollector);
                Object folderResult = this.upstream.collect(folderSearchQueryCollector, continuation);
                // COROUTINE_SUSPENDED is passed back as it is so the caller suspends; otherwise
                // collection has finished and Unit is returned, the same in every branch.
                return folderResult == CoroutineSingletons.COROUTINE_SUSPENDED ? folderResult : Unit.INSTANCE;
            case 1:
                SearchQueryCollector searchQueryCollector = new SearchQueryCollector(flowCollector);
                Object searchResult = this.upstream.collect(searchQueryCollector, continuation);
                return searchResult == CoroutineSingletons.COROUTINE_SUSPENDED ? searchResult : Unit.INSTANCE;
            case 2:
                RouteListContextCollector routeListContextCollector = new RouteListContextCollector(flowCollector);
                Object contextResult = this.upstream.collect(routeListContextCollector, continuation);
                return contextResult == CoroutineSingletons.COROUTINE_SUSPENDED ? contextResult : Unit.INSTANCE;
            case 3:
                SelectedFolderCollector selectedFolderCollector = new SelectedFolderCollector(flowCollector);
                Object selectedResult = this.upstream.collect(selectedFolderCollector, continuation);
                return selectedResult == CoroutineSingletons.COROUTINE_SUSPENDED ? selectedResult : Unit.INSTANCE;
            default:
                DownloadMapCollector downloadMapCollector = new DownloadMapCollector(flowCollector);
                // Only this branch casts the upstream to TileMappedFlow, so the download-map kind
                // needs that upstream type or collection throws ClassCastException.
                Object downloadResult = ((TileMappedFlow) this.upstream).collect(downloadMapCollector, continuation);
                return downloadResult == CoroutineSingletons.COROUTINE_SUSPENDED ? downloadResult : Unit.INSTANCE;
        }
    }
}
