/*
 * Fills a table once, when the class loads, that maps MapsStyleConfig.StyleType ordinals to the
 * case numbers 1 to 3 for STANDARD, SATELLITE and SENTINEL. Unlisted constants keep 0, and each
 * entry is guarded on its own, so a missing constant leaves the other entries set.
 */
package com.alsatra.wellsitenavigatorusa.maps.host;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig;

public abstract class MapStyleTypeMapping {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapsStyleConfig$StyleType;

    static {
        int[] iArr = new int[MapsStyleConfig.StyleType.values().length];
        try {
            iArr[MapsStyleConfig.StyleType.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[MapsStyleConfig.StyleType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[MapsStyleConfig.StyleType.SENTINEL.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapsStyleConfig$StyleType = iArr;
    }
}
