/*
 * Maps each ManeuverBannerType ordinal to a case number, from OFF_ROUTE as 1 to ON_ROUTE as 5, so
 * a switch can branch on fixed integers whatever order the enum declares its constants in.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables;

import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.ManeuverBannerType;

public abstract class ManeuverBannerTypeSwitchMap2 {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$ManeuverBannerType;

    static {
        // Slots stay 0 for constants not listed here, and a switch reading 0 falls to its default
        // case.
        int[] mapping = new int[ManeuverBannerType.values().length];
        // The separate try blocks let a constant that is absent at runtime leave just its own slot
        // at 0 without aborting the rest.
        try {
            mapping[ManeuverBannerType.OFF_ROUTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ManeuverBannerType.NAVIGATION_COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ManeuverBannerType.RE_ROUTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ManeuverBannerType.RE_ROUTE_NOT_ALLOWED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ManeuverBannerType.ON_ROUTE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$wellsitemaps$models$map$ManeuverBannerType = mapping;
    }
}
