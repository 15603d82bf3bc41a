/*
 * Builds int lookup tables indexed by enum ordinal once, when the class initializes: one for
 * reroute rejection reasons, one for stop types and one for transport modes. Each table is sized
 * to its enum's constant count at runtime. Every listed constant gets a case number from 1 upward
 * in listing order, and slots left unset stay 0. A switch over table[value.ordinal()] therefore
 * uses the fixed numbers here instead of declaration positions.
 */
package com.alsatra.wellsitenavigatorusa.core.repository.routes;

import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRerouteRejectionReason;
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteStopType;
import com.alsatra.wellsitenavigatorusa.domain_model.route.StopType;
import com.alsatra.wellsitenavigatorusa.domain_model.route.TransportMode;

public abstract class RouteRejectionSwitchMaps {
    /**
     * Example: REROUTED always reads 2 whatever its ordinal. A reason constant not listed here
     * reads 0, which matches none of the numbers 1 to 4.
     */
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$core$network$generated$type$APIRerouteRejectionReason;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$StopType;
    public static final int[] $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$TransportMode;

    static {
        int[] iArr = new int[APIRerouteRejectionReason.values().length];
        // If the loaded enum lacks this constant, the NoSuchFieldError is caught. That slot stays
        // 0 and the remaining entries still fill.
        try {
            iArr[APIRerouteRejectionReason.NOTHING_TO_REROUTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[APIRerouteRejectionReason.REROUTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[APIRerouteRejectionReason.NOT_ALLOWED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[APIRerouteRejectionReason.WITHIN_RANGE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$core$network$generated$type$APIRerouteRejectionReason = iArr;
        // Sizing from values() makes every ordinal of the loaded enum a valid index.
        int[] iArr2 = new int[StopType.values().length];
        try {
            iArr2[StopType.STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr2[StopType.WAYPOINT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$StopType = iArr2;
        // Eight modes are numbered 1 to 8 in listing order, so TAXI reads 6 and BUS reads 8.
        int[] iArr3 = new int[TransportMode.values().length];
        try {
            iArr3[TransportMode.CAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[TransportMode.TRUCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[TransportMode.PEDESTRIAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[TransportMode.BICYCLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[TransportMode.SCOOTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[TransportMode.TAXI.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[TransportMode.PRIVATE_BUS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr3[TransportMode.BUS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alsatra$wellsitenavigatorusa$domain_model$route$TransportMode = iArr3;
        int[] iArr4 = new int[RouteStopType.values().length];
        try {
            iArr4[RouteStopType.COORDINATES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteStopType.CUSTOM_MARKER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteStopType.DRIVER_LOCATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteStopType.FAVORITE_MARKER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr4[RouteStopType.MARKER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
