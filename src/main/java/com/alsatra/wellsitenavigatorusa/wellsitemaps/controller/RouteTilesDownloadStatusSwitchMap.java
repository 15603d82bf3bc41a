/*
 * Builds a table mapping each RouteTilesDownloadStatus ordinal to a case number: FAILED to 1,
 * PARTIALLY_DOWNLOADED to 2 and DOWNLOADED to 3.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus;

public abstract class RouteTilesDownloadStatusSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesDownloadStatus;

    static {
        // Sized by the enum's runtime constant count, so any status not listed keeps slot value 0.
        int[] mapping = new int[RouteTilesDownloadStatus.values().length];
        // A constant missing at runtime throws NoSuchFieldError, which is caught so that only that
        // slot stays 0.
        try {
            mapping[RouteTilesDownloadStatus.FAILED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[RouteTilesDownloadStatus.DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesDownloadStatus = mapping;
    }
}
