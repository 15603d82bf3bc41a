/*
 * Maps LocalRouteType ordinals to switch labels RECORDED 1, DYNAMIC 2 and DISPATCHED 3, filled
 * once in the static initializer.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalRouteType;

// Switch lookup table for LocalRouteType.
public abstract class RouteTypeOrdinals {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteType;

    static {
        // For instance, if DYNAMIC has ordinal 1, slot 1 holds 2 after loading; unlisted constants
        // keep 0.
        int[] routeTypeOrdinals = new int[LocalRouteType.values().length];
        try {
            // NoSuchFieldError for an absent constant is swallowed, leaving that slot 0.
            routeTypeOrdinals[LocalRouteType.RECORDED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            routeTypeOrdinals[LocalRouteType.DYNAMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            routeTypeOrdinals[LocalRouteType.DISPATCHED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalRouteType = routeTypeOrdinals;
    }
}
