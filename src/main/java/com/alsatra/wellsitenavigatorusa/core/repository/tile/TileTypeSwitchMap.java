/*
 * Holds one int table with a slot per tile type, built once at class initialization.
 * table[type.ordinal()] gives 1 for VECTOR, 2 for SATELLITE and 3 for SENTINEL; any other slot
 * stays 0.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.tile;

import com.alsatra.wellsitenavigatorusa.domain_model.tile.TileType;

public abstract class TileTypeSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$TileType;

    static {
        int[] iArr = new int[TileType.values().length];
        try {
            iArr[TileType.VECTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TileType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[TileType.SENTINEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$tile$TileType = iArr;
    }
}
