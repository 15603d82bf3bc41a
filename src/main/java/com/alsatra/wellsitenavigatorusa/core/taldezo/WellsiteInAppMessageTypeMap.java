/*
 * Maps WellsiteInAppMessageType ordinals to switch case numbers at class load: PRICE_INCREASE
 * gives 1 and UNKNOWN gives 2. Any other constant keeps 0, so a switch over it takes none of the
 * listed cases.
 */
package com.alsatra.wellsitenavigatorusa.core.taldezo;

public abstract class WellsiteInAppMessageTypeMap {
    // Ordinal lookup table for switches over WellsiteInAppMessageType.
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$taldezo$WellsiteInAppMessageType;

    static {
        int[] is = new int[WellsiteInAppMessageType.values().length];
        try {
            is[WellsiteInAppMessageType.PRICE_INCREASE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[WellsiteInAppMessageType.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$taldezo$WellsiteInAppMessageType = is;
    }
}
