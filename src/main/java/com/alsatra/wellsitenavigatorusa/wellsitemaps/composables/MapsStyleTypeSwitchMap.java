/*
 * Builds a table mapping each MapsStyleConfig.StyleType ordinal to a case number: STANDARD to 1,
 * SATELLITE to 2 and SENTINEL to 3.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig;

public abstract class MapsStyleTypeSwitchMap {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapsStyleConfig$StyleType;

    static {
        // The array is sized by the nested enum's runtime constant count, and an unlisted constant
        // keeps slot value 0.
        int[] mapping = new int[MapsStyleConfig.StyleType.values().length];
        // A missing constant raises NoSuchFieldError, which is swallowed so that only its own slot
        // stays unset.
        try {
            mapping[MapsStyleConfig.StyleType.STANDARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapsStyleConfig.StyleType.SATELLITE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapsStyleConfig.StyleType.SENTINEL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$MapsStyleConfig$StyleType = mapping;
    }
}
