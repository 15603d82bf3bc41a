/*
 * Holds one static table that maps each route-tile download status ordinal to a switch case
 * number: PARTIALLY_DOWNLOADED 1, DOWNLOADED 2, FAILED 3, and 0 for any other status. A status
 * constant absent at run time raises NoSuchFieldError, which is caught, so its slot stays 0.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus;

public abstract class RouteTilesSwitchMaps {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesDownloadStatus;

    static {
        int[] statusMap = new int[RouteTilesDownloadStatus.values().length];
        try {
            statusMap[RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[RouteTilesDownloadStatus.DOWNLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[RouteTilesDownloadStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesDownloadStatus = statusMap;
    }
}
