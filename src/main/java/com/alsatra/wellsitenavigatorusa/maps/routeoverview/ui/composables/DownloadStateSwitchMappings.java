/*
 * Fills, at class initialization, two ordinal-indexed int arrays that give each
 * RouteTilesCombinedDownloadStatus and each DownloadState constant a case number starting at 1.
 * The status table numbers seven constants, QUEUED through FAILED, in the order written. The
 * DownloadState table numbers NOT_DOWNLOADED, DOWNLOADING and DOWNLOADED as 1, 2 and 3. Slots for
 * constants absent from these lists remain 0.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;

/* Ordinal lookup tables for switches over RouteTilesCombinedDownloadStatus and DownloadState. */
public abstract class DownloadStateSwitchMappings {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$maps$routeoverview$ui$composables$DownloadState;

    static {
        int[] statuses = new int[RouteTilesCombinedDownloadStatus.values().length];
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant leaves only
        // that slot at 0 and the others are still filled.
        try {
            statuses[RouteTilesCombinedDownloadStatus.QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            statuses[RouteTilesCombinedDownloadStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            statuses[RouteTilesCombinedDownloadStatus.DOWNLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            statuses[RouteTilesCombinedDownloadStatus.DOWNLOADED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            statuses[RouteTilesCombinedDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            statuses[RouteTilesCombinedDownloadStatus.NOT_DOWNLOADED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            statuses[RouteTilesCombinedDownloadStatus.FAILED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus = statuses;
        // Example: states[DownloadState.DOWNLOADED.ordinal()] ends up 3, whatever DOWNLOADED's
        // position in the enum declaration.
        int[] states = new int[DownloadState.values().length];
        try {
            states[DownloadState.NOT_DOWNLOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[DownloadState.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            states[DownloadState.DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$maps$routeoverview$ui$composables$DownloadState = states;
    }
}
