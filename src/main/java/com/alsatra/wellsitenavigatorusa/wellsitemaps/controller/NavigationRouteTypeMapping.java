/*
 * Builds three static lookup tables, one each for reroute rejection reasons, trip session states
 * and route types. Each table is indexed by an enum constant's ordinal and yields a small switch
 * case number. Every table is sized from the enum's values(), so each ordinal is in range, and any
 * constant not listed reads the default 0. Each assignment is wrapped on its own, so a
 * NoSuchFieldError for a constant absent at run time is caught. That constant's slot then stays 0,
 * and class initialization goes on.
 */
package com.alsatra.wellsitenavigatorusa.wellsitemaps.controller;

import com.mapbox.navigation.core.trip.session.TripSessionState;
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType;
import com.alsatra.wellsitenavigatorusa.domain_model.route.RerouteRejectionReason;

public abstract class NavigationRouteTypeMapping {
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$RerouteRejectionReason;
    public static final int[] $SwitchMap$com$mapbox$navigation$core$trip$session$TripSessionState;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$NavigationRouteType;

    static {
        // Case numbers follow listing position, e.g. WITHIN_RANGE maps to 1 and REROUTED to 5,
        // while any other reason reads 0.
        int[] reasonMap = new int[RerouteRejectionReason.values().length];
        try {
            reasonMap[RerouteRejectionReason.WITHIN_RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMap[RerouteRejectionReason.UNKNOWN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMap[RerouteRejectionReason.NOTHING_TO_REROUTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMap[RerouteRejectionReason.NOT_ALLOWED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            reasonMap[RerouteRejectionReason.REROUTED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$RerouteRejectionReason = reasonMap;
        // Only STARTED (1) and STOPPED (2) get numbers; any other session state reads 0.
        int[] sessionStateMap = new int[TripSessionState.values().length];
        try {
            sessionStateMap[TripSessionState.STARTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sessionStateMap[TripSessionState.STOPPED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mapbox$navigation$core$trip$session$TripSessionState = sessionStateMap;
        // Only NONE gets a case number (1), so every other route type reads 0 and falls to a
        // switch's default branch.
        int[] routeTypeMap = new int[NavigationRouteType.values().length];
        try {
            routeTypeMap[NavigationRouteType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$NavigationRouteType = routeTypeMap;
    }
}
