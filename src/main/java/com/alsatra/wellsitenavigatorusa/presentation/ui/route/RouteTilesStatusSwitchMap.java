/*
 * Precomputes, when the class loads, an int table indexed by RouteTilesCombinedDownloadStatus
 * ordinal that gives QUEUED, PAUSED, DOWNLOADING and DOWNLOADED the case numbers 1 to 4 for switch
 * statements.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;

// Ordinal lookup table for switches over RouteTilesCombinedDownloadStatus.
public abstract class RouteTilesStatusSwitchMap {

    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus;

    static {
        // The table is sized to the live constant count, so any status not assigned below keeps 0
        // and matches no numbered case.
        int[] iArr = new int[RouteTilesCombinedDownloadStatus.values().length];
        // Each entry has its own try, so a NoSuchFieldError for one missing constant skips only
        // that entry.
        try {
            iArr[RouteTilesCombinedDownloadStatus.QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[RouteTilesCombinedDownloadStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[RouteTilesCombinedDownloadStatus.DOWNLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[RouteTilesCombinedDownloadStatus.DOWNLOADED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus = iArr;
    }
}
