/*
 * A static table indexed by MapLocationPuck ordinal that maps Navigation to 1 and Default to 2 for
 * use as switch case numbers.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapLocationPuck;

// Ordinal lookup table for switches over MapLocationPuck.
public abstract class MapLocationPuckSwitchMap {

    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapLocationPuck;

    static {
        // Any other constant, or one missing at runtime and caught as NoSuchFieldError, keeps the
        // slot value 0.
        int[] iArr = new int[MapLocationPuck.values().length];
        try {
            iArr[MapLocationPuck.Navigation.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MapLocationPuck.Default.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapLocationPuck = iArr;
    }
}
