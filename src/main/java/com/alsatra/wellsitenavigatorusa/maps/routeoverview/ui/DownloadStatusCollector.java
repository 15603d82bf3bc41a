/*
 * FlowCollector that hands route download values to RouteOverviewViewModel, with variant choosing
 * which kind of item it expects. Variant 0 receives RouteDownload items and awaits
 * onRouteDownloadCompleted, which may suspend. Every other variant receives a Pair of a
 * RouteDownload and a RouteTilesCombinedDownloadStatus and calls onRouteDownloadStatus without
 * suspending. Each emit casts the item, so an upstream of the wrong shape fails with
 * ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadStatusCollector implements FlowCollector {
    public final int variant;
    public final RouteOverviewViewModel viewModel;

    public DownloadStatusCollector(RouteOverviewViewModel routeOverviewViewModel, int variant) {
        this.variant = variant;
        this.viewModel = routeOverviewViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                RouteDownload it = (RouteDownload) obj;
                RouteOverviewViewModel routeOverviewViewModel = this.viewModel;
                Object objE = routeOverviewViewModel.onRouteDownloadCompleted(it, continuation);
                // The suspension marker is returned as is so collection resumes once the view
                // model call completes; any other result becomes Unit.
                return objE == CoroutineSingletons.COROUTINE_SUSPENDED ? objE : Unit.INSTANCE;
            default:
                Pair pair = (Pair) obj;
                // component1 is the download and component2 its combined tile status, so
                // Pair(download, status) feeds both into one call.
                RouteDownload download = (RouteDownload) pair.component1();
                RouteTilesCombinedDownloadStatus combinedStatus = (RouteTilesCombinedDownloadStatus) pair.component2();
                RouteOverviewViewModel routeOverviewViewModel2 = this.viewModel;
                routeOverviewViewModel2.onRouteDownloadStatus(download, combinedStatus);
                return Unit.INSTANCE;
        }
    }
}
