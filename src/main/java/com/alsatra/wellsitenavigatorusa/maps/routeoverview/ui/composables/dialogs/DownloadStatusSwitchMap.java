/*
 * Builds a table once, at class load, that maps RouteTilesCombinedDownloadStatus ordinals to small
 * case numbers so that a switch can branch on ints: QUEUED maps to 1, PAUSED to 2, and every other
 * status stays 0.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus;

public abstract class DownloadStatusSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus;

    static {
        int[] iArr = new int[RouteTilesCombinedDownloadStatus.values().length];
        // Each lookup is wrapped so that a missing constant leaves its slot at 0 instead of
        // failing class loading.
        try {
            iArr[RouteTilesCombinedDownloadStatus.QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[RouteTilesCombinedDownloadStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesCombinedDownloadStatus = iArr;
    }
}
