/*
 * Builds, when the class loads, an int table indexed by ManeuverBannerType ordinal. It gives
 * OFF_ROUTE, RE_ROUTE, RE_ROUTE_NOT_ALLOWED, NAVIGATION_COMPLETED and ON_ROUTE the case numbers 1
 * to 5.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType;

// Ordinal lookup table for switches over ManeuverBannerType.
public abstract class ManeuverBannerTypeSwitchMap {

    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$ManeuverBannerType;

    static {
        // Case numbers follow the assignment order below, not the enum's ordinals. Slots left
        // unassigned, including any whose constant throws NoSuchFieldError, stay 0.
        int[] iArr = new int[ManeuverBannerType.values().length];
        try {
            iArr[ManeuverBannerType.OFF_ROUTE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[ManeuverBannerType.RE_ROUTE.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[ManeuverBannerType.RE_ROUTE_NOT_ALLOWED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[ManeuverBannerType.NAVIGATION_COMPLETED.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[ManeuverBannerType.ON_ROUTE.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$ManeuverBannerType = iArr;
    }
}
