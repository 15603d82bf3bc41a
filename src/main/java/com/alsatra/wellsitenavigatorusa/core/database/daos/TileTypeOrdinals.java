/*
 * Maps LocalTileType ordinals to switch labels VECTOR 1, SATELLITE 2 and SENTINEL 3, built once
 * when the class loads.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalTileType;

// Switch lookup table for LocalTileType.
public abstract class TileTypeOrdinals {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalTileType;

    static {
        // Sized from values(), so every current constant has a slot; a constant that is not listed
        // reads 0, the default label.
        int[] tileTypeOrdinals = new int[LocalTileType.values().length];
        try {
            // An absent constant throws NoSuchFieldError, which is caught so only that slot stays
            // 0.
            tileTypeOrdinals[LocalTileType.VECTOR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            tileTypeOrdinals[LocalTileType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            tileTypeOrdinals[LocalTileType.SENTINEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalTileType = tileTypeOrdinals;
    }
}
