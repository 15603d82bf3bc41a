/*
 * Supplies, on each call, the combined route-and-tiles download status for one route summary
 * paired with its optional route download, obtained from RouteStatusCompanion.combine, or null
 * when the summary is not a company route.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui;

import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload;
import tiledownload.RouteStatusCompanion;

public final class CombinedDownloadStatusMapper implements Function0 {
    public final Pair pair;

    public CombinedDownloadStatusMapper(Pair pair) {
        this.pair = pair;
    }

    @Override
    public final Object invoke() {
        Pair pair = this.pair;
        // The pair must hold a RouteSummary first and a RouteDownload or null second; any other
        // types make these casts throw ClassCastException.
        RouteSummary routeSummary = (RouteSummary) pair.component1();
        RouteDownload routeDownload = (RouteDownload) pair.component2();
        // only company routes carry a combined route and tiles download status
        if (routeSummary instanceof RouteSummary.Company) {
            RouteStatusCompanion companion = RouteTilesCombinedDownloadStatus.Companion;
            RouteDownloadStatus downloadStatus = ((RouteSummary.Company) routeSummary).getDownloadStatus();
            // A missing route download does not skip the call: combine then receives the company
            // status with null as the tiles status.
            RouteTilesDownloadStatus routeTilesDownloadStatus = routeDownload != null ? routeDownload.tilesDownloadStatus : null;
            companion.getClass();
            return RouteStatusCompanion.combine(downloadStatus, routeTilesDownloadStatus);
        }
        return null;
    }
}
