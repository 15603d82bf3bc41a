/*
 * Maps each LocalRouteCacheDownloadStatus ordinal to a switch label: NOT_DOWNLOADED 1, DOWNLOADED
 * 2 and PARTIALLY_DOWNLOADED 3. Any other constant is left at 0.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus;

// Switch lookup table for LocalRouteCacheDownloadStatus.
public abstract class RouteCacheStatusIndex {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteCacheDownloadStatus;

    static {
        // Sized from values(), so every ordinal is a valid index even if the enum gains constants.
        int[] statusOrdinals = new int[LocalRouteCacheDownloadStatus.values().length];
        try {
            // A missing constant is skipped, keeping its slot 0.
            statusOrdinals[LocalRouteCacheDownloadStatus.NOT_DOWNLOADED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[LocalRouteCacheDownloadStatus.DOWNLOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[LocalRouteCacheDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteCacheDownloadStatus = statusOrdinals;
    }
}
