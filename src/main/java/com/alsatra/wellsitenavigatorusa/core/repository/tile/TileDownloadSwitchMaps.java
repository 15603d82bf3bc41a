/*
 * Builds eight int tables indexed by ordinal when the class initializes, one pair per concept:
 * tiles download status, download type, download failure reason and tile type. Each pair covers a
 * database entity enum and its domain model enum. Within a pair the same names appear in the same
 * order, so a name maps to one case number on both sides. Each table is sized from the enum's
 * values() at runtime, and any slot not assigned stays 0, which matches no case number.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalDownloadFailureReason;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadStatus;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteTilesDownloadType;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.DownloadFailureReason;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadStatus;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesDownloadType;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType;

public abstract class TileDownloadSwitchMaps {
    /**
     * Six statuses are numbered 1 to 6 in listing order, from QUEUED at 1 through PAUSED at 6.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteTilesDownloadStatus;
    /**
     * Uses the same numbering as the entity status table; for example, PARTIALLY_DOWNLOADED is 5
     * in both.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesDownloadStatus;
    /**
     * Three types, DOWNLOAD 1, UPDATE 2 and REROUTE 3, numbered the same way in the domain table
     * that follows.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteTilesDownloadType;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesDownloadType;
    /**
     * Failure reasons are numbered UNKNOWN 1, OUT_OF_STORAGE 2 and NETWORK_ERROR 3, matching the
     * domain table.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalDownloadFailureReason;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$DownloadFailureReason;
    /**
     * Tile types are numbered VECTOR 1, SATELLITE 2 and SENTINEL 3, the same numbering the other
     * tile type tables in this package use.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalTileType;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$TileType;

    static {
        // Sizing from values() makes every ordinal of the loaded enum a valid index. A constant
        // not listed below reads 0.
        int[] iArr = new int[LocalRouteTilesDownloadStatus.values().length];
        try {
            // Each assignment sits in its own try, so a NoSuchFieldError for one missing constant
            // skips only that slot while the rest still fill.
            iArr[LocalRouteTilesDownloadStatus.QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LocalRouteTilesDownloadStatus.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LocalRouteTilesDownloadStatus.DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LocalRouteTilesDownloadStatus.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // PARTIALLY_DOWNLOADED comes fifth, after FAILED, so its case number is 5 wherever it is
        // declared in the enum.
        try {
            iArr[LocalRouteTilesDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[LocalRouteTilesDownloadStatus.PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteTilesDownloadStatus = iArr;
        int[] iArr2 = new int[RouteTilesDownloadStatus.values().length];
        try {
            iArr2[RouteTilesDownloadStatus.QUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[RouteTilesDownloadStatus.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[RouteTilesDownloadStatus.DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[RouteTilesDownloadStatus.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[RouteTilesDownloadStatus.PARTIALLY_DOWNLOADED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[RouteTilesDownloadStatus.PAUSED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesDownloadStatus = iArr2;
        // Trace: for an UPDATE value, table[UPDATE.ordinal()] yields 2, which selects the second
        // case of a switch keyed on these numbers.
        int[] iArr3 = new int[LocalRouteTilesDownloadType.values().length];
        try {
            iArr3[LocalRouteTilesDownloadType.DOWNLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[LocalRouteTilesDownloadType.UPDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[LocalRouteTilesDownloadType.REROUTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteTilesDownloadType = iArr3;
        int[] iArr4 = new int[RouteTilesDownloadType.values().length];
        try {
            iArr4[RouteTilesDownloadType.DOWNLOAD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteTilesDownloadType.UPDATE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteTilesDownloadType.REROUTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$RouteTilesDownloadType = iArr4;
        // NETWORK_ERROR gets 3. A reason missing at runtime leaves its slot at 0 instead of
        // stopping class initialization.
        int[] iArr5 = new int[LocalDownloadFailureReason.values().length];
        try {
            iArr5[LocalDownloadFailureReason.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr5[LocalDownloadFailureReason.OUT_OF_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr5[LocalDownloadFailureReason.NETWORK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalDownloadFailureReason = iArr5;
        int[] iArr6 = new int[DownloadFailureReason.values().length];
        try {
            iArr6[DownloadFailureReason.UNKNOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr6[DownloadFailureReason.OUT_OF_STORAGE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr6[DownloadFailureReason.NETWORK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$DownloadFailureReason = iArr6;
        // The tile type pair ends the block, and SENTINEL reads 3 from both tables.
        int[] iArr7 = new int[LocalTileType.values().length];
        try {
            iArr7[LocalTileType.VECTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr7[LocalTileType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr7[LocalTileType.SENTINEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalTileType = iArr7;
        int[] iArr8 = new int[TileType.values().length];
        try {
            iArr8[TileType.VECTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr8[TileType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr8[TileType.SENTINEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$TileType = iArr8;
    }
}
