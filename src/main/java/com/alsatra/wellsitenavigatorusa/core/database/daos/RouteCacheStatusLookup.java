/*
 * Turns LocalRouteCacheDownloadStatus ordinals into switch labels NOT_DOWNLOADED 1, DOWNLOADED 2
 * and PARTIALLY_DOWNLOADED 3. Unlisted constants read 0 and reach a switch's default case.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteCacheDownloadStatus;

// Switch lookup table for LocalRouteCacheDownloadStatus.
public abstract class RouteCacheStatusLookup {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteCacheDownloadStatus;

    static {
        // The array length equals the enum's constant count, so indexing by any ordinal stays in
        // range.
        int[] statusOrdinals = new int[LocalRouteCacheDownloadStatus.values().length];
        try {
            // NoSuchFieldError for an absent constant is caught, leaving only that slot 0.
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
