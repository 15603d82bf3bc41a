/*
 * Maps each RouteDownloadStatus ordinal to a switch case number, and builds the table once when
 * the class loads. NOT_DOWNLOADED gives 1, DOWNLOADED gives 2 and PARTIALLY_DOWNLOADED gives 3. A
 * slot left at 0 matches no case.
 */
package com.alsatra.wellsitenavigatorusa.core.domain.tile;

import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus;

public abstract class TileDownloadStatusMap {
    // Ordinal lookup table for switches over RouteDownloadStatus.
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$RouteDownloadStatus;

    static {
        // There is one slot per constant, so any ordinal indexes in bounds; slots that are never
        // set stay 0.
        int[] is = new int[RouteDownloadStatus.values().length];
        // A constant that is absent from the enum at run time throws NoSuchFieldError; catching it
        // leaves that slot at 0 and lets the remaining slots still fill.
        try {
            is[RouteDownloadStatus.NOT_DOWNLOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[RouteDownloadStatus.DOWNLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[RouteDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$RouteDownloadStatus = is;
    }
}
