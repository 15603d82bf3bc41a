/*
 * Builds three ordinal-indexed lookup arrays once, at class load, turning
 * LocalRouteTilesDownloadStatus, LocalRouteTilesDownloadType and LocalDownloadFailureReason values
 * into switch labels starting at 1. A switch reads array[value.ordinal()]; constants that are not
 * listed, or are absent at run time, read 0 and fall to the default case.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadType;

// Switch lookup tables for the route tiles download enums.
public abstract class RouteTilesDownloadOrdinals {
    /**
     * QUEUED maps to 1, PAUSED 2, DOWNLOADING 3, PARTIALLY_DOWNLOADED 4, DOWNLOADED 5 and FAILED
     * 6.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteTilesDownloadStatus;
    /**
     * DOWNLOAD maps to 1, UPDATE 2 and REROUTE 3.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteTilesDownloadType;
    /**
     * UNKNOWN maps to 1, OUT_OF_STORAGE 2 and NETWORK_ERROR 3; other reasons read 0.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalDownloadFailureReason;

    static {
        // Each array is sized from values() of its own enum, so an ordinal never indexes past its
        // end.
        int[] statusOrdinals = new int[LocalRouteTilesDownloadStatus.values().length];
        try {
            // Each constant has its own try, so one missing constant leaves only its slot at 0
            // while the rest still fill.
            statusOrdinals[LocalRouteTilesDownloadStatus.QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[LocalRouteTilesDownloadStatus.PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[LocalRouteTilesDownloadStatus.DOWNLOADING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[LocalRouteTilesDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[LocalRouteTilesDownloadStatus.DOWNLOADED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            statusOrdinals[LocalRouteTilesDownloadStatus.FAILED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteTilesDownloadStatus = statusOrdinals;
        // Because NoSuchFieldError is caught per constant, this table is still built even if a
        // status constant was missing.
        int[] typeOrdinals = new int[LocalRouteTilesDownloadType.values().length];
        try {
            typeOrdinals[LocalRouteTilesDownloadType.DOWNLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[LocalRouteTilesDownloadType.UPDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeOrdinals[LocalRouteTilesDownloadType.REROUTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteTilesDownloadType = typeOrdinals;
        // Labels are per enum, so label 1 here and label 1 in the status table are unrelated.
        int[] reasonOrdinals = new int[LocalDownloadFailureReason.values().length];
        try {
            reasonOrdinals[LocalDownloadFailureReason.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reasonOrdinals[LocalDownloadFailureReason.OUT_OF_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reasonOrdinals[LocalDownloadFailureReason.NETWORK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalDownloadFailureReason = reasonOrdinals;
    }
}
