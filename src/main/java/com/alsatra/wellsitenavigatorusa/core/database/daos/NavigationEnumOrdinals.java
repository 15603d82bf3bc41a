/*
 * Holds two ordinal-indexed arrays that turn LocalNavigationRouteType and
 * LocalNavigationSessionState values into small switch labels. Both arrays are filled once, in the
 * static initializer, when the class first loads.
 */
package com.alsatra.wellsitenavigatorusa.core.database.daos;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationRouteType;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationSessionState;

// Switch lookup tables for the navigation enums.
public abstract class NavigationEnumOrdinals {
    /**
     * DISPATCHED maps to 1 and DYNAMIC to 2; any other route type reads 0, the default label.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalNavigationRouteType;
    /**
     * OVERVIEW maps to 1, NAVIGATING to 2 and NAVIGATION_ENDED to 3; other states read 0.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalNavigationSessionState;

    static {
        int[] routeTypeOrdinals = new int[LocalNavigationRouteType.values().length];
        // A constant absent from the enum at run time raises NoSuchFieldError, which is swallowed
        // so its slot stays 0 and loading continues.
        try {
            routeTypeOrdinals[LocalNavigationRouteType.DISPATCHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            routeTypeOrdinals[LocalNavigationRouteType.DYNAMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalNavigationRouteType = routeTypeOrdinals;
        int[] sessionStateOrdinals = new int[LocalNavigationSessionState.values().length];
        try {
            sessionStateOrdinals[LocalNavigationSessionState.OVERVIEW.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sessionStateOrdinals[LocalNavigationSessionState.NAVIGATING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sessionStateOrdinals[LocalNavigationSessionState.NAVIGATION_ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalNavigationSessionState = sessionStateOrdinals;
    }
}
