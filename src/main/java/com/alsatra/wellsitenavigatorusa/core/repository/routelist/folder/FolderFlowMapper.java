/*
 * Adapts an upstream flow by wrapping the caller's collector, together with the shared repository,
 * in one of two collector types before delegating to upstream.collect. switching_field is set at
 * construction and picks the wrapper for every collect call; a new wrapper is built on each call.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routelist.folder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FolderFlowMapper implements Flow {
    /**
     * Zero selects the search collector; every other value falls through to the folders collector.
     */
    public final int switching_field;
    public final Flow upstream;
    public final RouteFolderRepositoryImpl repository;

    public FolderFlowMapper(Flow upstream, RouteFolderRepositoryImpl repository, int switching_field) {
        this.switching_field = switching_field;
        this.upstream = upstream;
        this.repository = repository;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        switch (this.switching_field) {
            case 0:
                SearchPagingFlowCollector searchPagingFlowCollector = new SearchPagingFlowCollector(collector, this.repository);
                Object collect = this.upstream.collect(searchPagingFlowCollector, continuation);
                // If upstream suspends, the suspension marker is returned so the coroutine resumes
                // later; any other result means collection finished and is replaced by Unit.
                return collect != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
            default:
                FoldersPagingFlowCollector foldersPagingFlowCollector = new FoldersPagingFlowCollector(collector, this.repository);
                Object collect2 = this.upstream.collect(foldersPagingFlowCollector, continuation);
                return collect2 != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect2;
        }
    }
}
