/*
 * Builds, at class load, a lookup from LocalRouteCacheDownloadStatus ordinal to switch label:
 * NOT_DOWNLOADED 1, DOWNLOADED 2, PARTIALLY_DOWNLOADED 3, others 0.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus;

// Switch lookup table for LocalRouteCacheDownloadStatus.
public abstract class RouteCacheStatusOrdinals {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteCacheDownloadStatus;

    static {
        // Sized by values(), so a lookup with any current constant's ordinal never goes out of
        // bounds.
        int[] statusOrdinals = new int[LocalRouteCacheDownloadStatus.values().length];
        try {
            // Each constant is guarded separately; one absent at run time leaves just its slot 0.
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
