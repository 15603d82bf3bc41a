/*
 * Builds two int tables indexed by ordinal at class initialization, domain tile type first and
 * entity tile type second. Each numbers VECTOR, SATELLITE and SENTINEL as 1, 2 and 3, and any
 * unlisted constant keeps 0.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType;
import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType;

public abstract class TileLocalTypeSwitchMaps {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$TileType;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalTileType;

    static {
        int[] iArr = new int[TileType.values().length];
        try {
            // A NoSuchFieldError for a missing constant is caught, so only its slot stays 0.
            iArr[TileType.VECTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TileType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TileType.SENTINEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$TileType = iArr;
        int[] iArr2 = new int[LocalTileType.values().length];
        // Uses the same names and numbers as the domain table, so matching names share a case
        // number across both enums.
        try {
            iArr2[LocalTileType.VECTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[LocalTileType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[LocalTileType.SENTINEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalTileType = iArr2;
    }
}
