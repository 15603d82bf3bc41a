/*
 * Builds four int tables once, when the class loads. Each table is indexed by an enum's ordinal
 * and holds a case number: 1 to 3 for NAVIGATING, OVERVIEW and NAVIGATION_ENDED in both the domain
 * and local session state enums, and 1 to 2 for DISPATCHED and DYNAMIC in both the route category
 * and local route type enums. A switch reads table[value.ordinal()] and branches on that number,
 * so it does not depend on the order in which the enum declares its constants. Any slot not
 * written stays 0, which matches no case.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.navigation_session;

import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationRouteType;
import com.alsatra.wellsitenavigatorusa.core.database.entities.LocalNavigationSessionState;
import com.alsatra.wellsitenavigatorusa.domain_model.navigation_session.NavigationSessionState;
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory;

/**
 * Ordinal lookup tables used by switch statements over the navigation session and route enums.
 */
public abstract class NavigationSessionSwitchMaps {
    /**
     * Indexed by NavigationSessionState ordinal. The field is final and never reassigned, but
     * because it is a public array its elements can still be written from outside.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$navigation_session$NavigationSessionState;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalNavigationSessionState;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$NavigationRouteCategory;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalNavigationRouteType;

    static {
        // Sized from values().length so that every ordinal has a slot, including ordinals of
        // constants this block does not list.
        int[] sessionStates = new int[NavigationSessionState.values().length];
        try {
            // Each store has its own try so that a constant missing from the enum at run time
            // (NoSuchFieldError) skips only that entry. For example, if OVERVIEW were absent,
            // NAVIGATING would still get 1 and NAVIGATION_ENDED would still get 3.
            sessionStates[NavigationSessionState.NAVIGATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sessionStates[NavigationSessionState.OVERVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sessionStates[NavigationSessionState.NAVIGATION_ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$navigation_session$NavigationSessionState = sessionStates;
        // Uses the same numbering as the domain table, so same-named constants in either layer
        // reach the same case number.
        int[] localSessionStates = new int[LocalNavigationSessionState.values().length];
        try {
            localSessionStates[LocalNavigationSessionState.NAVIGATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            localSessionStates[LocalNavigationSessionState.OVERVIEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            localSessionStates[LocalNavigationSessionState.NAVIGATION_ENDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalNavigationSessionState = localSessionStates;
        // The route tables use only 1 and 2, so any third constant in these enums would read 0.
        int[] routeCategories = new int[NavigationRouteCategory.values().length];
        try {
            routeCategories[NavigationRouteCategory.DISPATCHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            routeCategories[NavigationRouteCategory.DYNAMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$NavigationRouteCategory = routeCategories;
        int[] localRouteTypes = new int[LocalNavigationRouteType.values().length];
        try {
            localRouteTypes[LocalNavigationRouteType.DISPATCHED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            localRouteTypes[LocalNavigationRouteType.DYNAMIC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$database$entities$LocalNavigationRouteType = localRouteTypes;
    }
}
